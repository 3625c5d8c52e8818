/*
 * Checks that Facade stores an InputBean in the setting file a CommonUi names and reads it back,
 * and that a read failure is passed to the UI rather than thrown. TestUi simply hands back the
 * fields a test sets and records the last exception it is given.
 */
package jp.dalladex.fw.lib.messagen.facade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import jp.dalladex.fw.lib.messagen.frontend.CommonUi;
import jp.dalladex.fw.lib.messagen.generator.InputBean;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * フロントエンド向けの設定の保存・読み込みのテスト。
 */
class FacadeTest {

    @TempDir
    Path dir;

    /** 指定の入力と設定ファイルを持つUI。 */
    static class TestUi implements CommonUi {
        InputBean input;
        String path;
        Throwable error;

        public InputBean createInput() {
            return input;
        }

        public String getSettingFilePath() {
            return path;
        }

        /**
         * Keeping the exception lets a test check that Facade reported a failure instead of
         * throwing it.
         */
        public void handleException(Throwable e) {
            error = e;
        }

        public void postMessage(String message) {
        }
    }

    @Test
    void savedInputIsLoadedBack() {
        TestUi ui = new TestUi();
        ui.path = dir.resolve("settings.xml").toString();
        ui.input = new InputBean();
        ui.input.setDocPath("defs.xlsx");
        ui.input.setKeyClassName("MessageKeys");
        ui.input.setXlsTitleName("一覧");
        Facade.saveInput(ui);

        TestUi reader = new TestUi();
        reader.path = ui.path;
        InputBean loaded = Facade.loadInput(reader);
        // The saving UI got no exception, so the save itself succeeded.
        assertNull(ui.error);
        assertEquals("defs.xlsx", loaded.getDocPath());
        assertEquals("MessageKeys", loaded.getKeyClassName());
        assertEquals("一覧", loaded.getXlsTitleName());
        // This field was never set, yet it comes back as "" rather than null.
        assertEquals("", loaded.getPropertyFileBaseName());
    }

    @Test
    void loadFailureIsReportedAsErr015() {
        TestUi ui = new TestUi();
        // A directory cannot be read as a setting file, so loading returns null and the error
        // message starts with the ERR015 code.
        ui.path = dir.toString();
        assertNull(Facade.loadInput(ui));
        assertTrue(ui.error.getMessage().startsWith("[ERR015]"), ui.error.getMessage());
    }
}
