/*
 * Drives FrontEnd.main from the command line. Each test builds a message-definition workbook with
 * POI and a settings XML file in a temporary directory, then checks the generated key class, the
 * properties files and the console output. run swaps System.out for a buffer around one main call,
 * so every message can be asserted as text. The error tests change one setting at a time and
 * expect a different error code for each combination.
 */
package jp.dalladex.fw.lib.messagen.frontend.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * コマンドラインからのメッセージ生成のテスト。
 */
class FrontEndTest {

    /** 既定のレイアウトの見出し。 */
    static final String[] DEFAULT_HEADS = {"項番", "ID", "発生元", "出力先",
        "エラーレベル", "メッセージ文字列", "埋込み文字", "説明"};

    @TempDir
    Path dir;

    /**
     * POIでメッセージ定義書を作成する。各行は見出しと同じ並びのセル値。
     */
    static File workbook(Path file, String title, String[] heads,
            String[] sheetNames, String[]... rows) throws Exception {
        // The file extension picks the format: .xlsx gives an XSSF workbook, anything else the
        // older HSSF format.
        Workbook wb = file.toString().endsWith(".xlsx") ? new XSSFWorkbook()
            : new HSSFWorkbook();
        for (String sheetName : sheetNames) {
            Sheet sheet = wb.createSheet(sheetName);
            // Row 0 holds the title, row 1 the column heads, and data starts at row 2.
            sheet.createRow(0).createCell(0).setCellValue(title);
            Row head = sheet.createRow(1);
            for (int i = 0; i < heads.length; i++) {
                head.createCell(i).setCellValue(heads[i]);
            }
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r + 2);
                for (int i = 0; i < rows[r].length; i++) {
                    // A null entry creates no cell at all, which is different from a cell holding
                    // an empty string.
                    if (rows[r][i] != null) {
                        // Column 5, the message text, gets the sheet name with "メッセージ定義書" removed,
                        // so each properties file shows which sheet it came from. For example,
                        // "必須です" on sheet "メッセージ定義書_ja" becomes "必須です_ja", and on "メッセージ定義書" it
                        // stays as it is. In the custom layout the sheet "Msgs_ja" contains no
                        // such text, so "hello" becomes "helloMsgs_ja".
                        row.createCell(i).setCellValue(rows[r][i] + (i == 5
                            ? sheetName.replace("メッセージ定義書", "") : ""));
                    }
                }
            }
        }
        try (OutputStream out = new FileOutputStream(file.toFile())) {
            wb.write(out);
        }
        return file.toFile();
    }

    /**
     * 設定ファイルを作成する。引数は要素名と値の組。
     */
    static String settings(Path file, String... nameValues) throws Exception {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<InputBean>\n");
        // Arguments must come in name/value pairs; an odd count throws on nameValues[i + 1].
        for (int i = 0; i < nameValues.length; i += 2) {
            sb.append("<").append(nameValues[i]).append(">").append(nameValues[i + 1])
                .append("</").append(nameValues[i]).append(">\n");
        }
        Files.write(file, sb.append("</InputBean>\n").toString().getBytes(StandardCharsets.UTF_8));
        return file.toString();
    }

    /** 必須の設定一式。 */
    String[] required(String docPath) {
        // Sixteen strings, so the value of keyClassEncoding sits at index 9 and the value of
        // docPath at index 1; the error test relies on these positions.
        return new String[] {"docPath", docPath,
            "keyClassOutputDir", dir.resolve("src").toString(),
            "keyClassPackageName", "com.example.msg",
            "keyClassName", "MessageKeys", "keyClassEncoding", "UTF-8",
            "propertyFileOutputDir", dir.resolve("res").toString(),
            "propertyFileBaseName", "messages", "propertyFileEncoding", "UTF-8"};
    }

    /**
     * FrontEnd.mainを実行し、標準出力を返す。
     */
    static String run(String... args) {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            FrontEnd.main(args);
        } finally {
            System.setOut(original);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    static String read(Path file) throws Exception {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    @Test
    void generatesKeyClassAndPropertiesPerLocaleSheet() throws Exception {
        String xls = workbook(dir.resolve("defs.xls"), "メッセージ一覧", DEFAULT_HEADS,
            new String[] {"メッセージ定義書", "メッセージ定義書_ja", "メッセージ定義書_en_US"},
            new String[] {"1", "errors.required", null, null, null, "必須です", null, "必須チェック"},
            new String[] {"2", "1.err-x", null, null, null, "エラー", null, null}).getPath();
        String out = run("-f", settings(dir.resolve("settings.xml"), required(xls)));

        Path keys = dir.resolve("src/com/example/msg/MessageKeys.java");
        // Four "generated" lines: one for the key class file and one for each properties file, one
        // per sheet.
        assertEquals(4, out.lines().filter(l -> l.endsWith("を生成しました。")).count(), out);
        assertTrue(out.contains(keys + " を生成しました。"), out);
        String java = read(keys);
        assertTrue(java.contains("package com.example.msg;"), java);
        assertTrue(java.contains("public static final String ERRORS_REQUIRED = \"errors.required\";"), java);
        // Key "1.err-x" becomes "$1_ERR$45$X": the leading digit gets a "$" prefix, "." turns into
        // "_", and "-" is written as $45$, its character code.
        assertTrue(java.contains("public static final String $1_ERR$45$X = \"1.err-x\";"), java);
        assertTrue(java.contains(" * 必須チェック<br>"), java);

        assertTrue(read(dir.resolve("res/messages.properties")).contains("errors.required = \\u5FC5\\u9808\\u3067\\u3059\n"));
        assertTrue(read(dir.resolve("res/messages_ja.properties")).contains("\\u5FC5\\u9808\\u3067\\u3059_ja"));
        assertTrue(read(dir.resolve("res/messages_en_US.properties")).contains("1.err-x = \\u30A8\\u30E9\\u30FC_en_US"));
    }

    @Test
    void readsCustomLayoutFromSettings() throws Exception {
        String xlsx = workbook(dir.resolve("custom.xlsx"), "List",
            new String[] {"No", "Key", "", "", "", "Text"},
            new String[] {"Msgs", "Msgs_ja", "Other"},
            new String[] {"1", "app.hello", null, null, null, "hello"}).getPath();
        // "Msgs.*" matches Msgs and Msgs_ja but not Other, so only two properties files are
        // generated and none for Other.
        String[] custom = {"xlsSheetName", "Msgs.*", "xlsTitleName", "List",
            "indexColumnName", "No", "idColumnName", "Key", "messageColumnName", "Text"};
        String[] all = new String[required(xlsx).length + custom.length];
        // 16 is the length of required(...); the custom pairs are appended after it.
        System.arraycopy(required(xlsx), 0, all, 0, 16);
        System.arraycopy(custom, 0, all, 16, custom.length);
        String out = run("-f", settings(dir.resolve("custom.xml"), all));

        // Three lines: the key class plus the two matching sheets.
        assertEquals(3, out.lines().count(), out);
        assertTrue(read(dir.resolve("src/com/example/msg/MessageKeys.java"))
            .contains("APP_HELLO = \"app.hello\""));
        assertTrue(read(dir.resolve("res/messages_ja.properties")).contains("app.hello = helloMsgs_ja"));
        assertFalse(Files.exists(dir.resolve("res/messages_Other.properties")));
    }

    @Test
    void keepsCommaInSettingValue() throws Exception {
        String xls = workbook(dir.resolve("defs.xls"), "メッセージ一覧", DEFAULT_HEADS,
            new String[] {"メッセージ定義書_ja"},
            new String[] {"1", "app.hello", null, null, null, "hello"}).getPath();
        String[] values = required(xls);
        String[] all = Arrays.copyOf(values, values.length + 2);
        all[values.length] = "xlsSheetName";
        // The regex contains a comma inside {0,3}; it still has to match "メッセージ定義書_ja", whose
        // suffix is three characters.
        all[values.length + 1] = "メッセージ定義書.{0,3}";
        String out = run("-f", settings(dir.resolve("settings.xml"), all));

        assertTrue(read(dir.resolve("res/messages_ja.properties")).contains("app.hello = hello_ja"), out);
    }

    @Test
    void printsHelpAndCommandLineErrors() throws Exception {
        String help = run("-h");
        assertTrue(help.contains("-f <arg>") && help.contains("-h"), help);
        assertEquals("[ERR013] : コマンドライン引数が不正です。", run("-x").trim());
        // Passing a directory as the setting file gives ERR018, with the path shown in
        // parentheses.
        assertEquals("[ERR018] : 設定ファイルが見つかりません。(" + dir + ")", run("-f", dir.toString()).trim());
    }

    @Test
    void reportsSettingAndWorkbookErrors() throws Exception {
        String[] values = required(dir.toString());
        // Empties the keyClassEncoding value while docPath points to a directory.
        values[9] = "";
        assertTrue(run("-f", settings(dir.resolve("s1.xml"), values)).startsWith("[ERR002]"));
        // docPath now names an XML file with an .xls extension, not a workbook; keyClassEncoding
        // is still empty.
        values[1] = settings(dir.resolve("notBook.xls"), "a", "b");
        assertTrue(run("-f", settings(dir.resolve("s2.xml"), values)).startsWith("[ERR006]"));
        // With the encoding restored and the same non-workbook file, the expected code is ERR010
        // instead.
        values[9] = "UTF-8";
        assertTrue(run("-f", settings(dir.resolve("s3.xml"), values)).startsWith("[ERR010]"));
    }

    @Test
    void writesStacktraceLogInDebugMode() throws Exception {
        File cwd = new File(".").getAbsoluteFile();
        System.setProperty("debug", "");
        try {
            run("-f", dir.resolve("missing.xml").toString());
        } finally {
            // Cleared in finally so that later tests do not run in debug mode.
            System.clearProperty("debug");
        }
        File[] logs = cwd.listFiles((d, n) -> n.startsWith("stacktrace-") && n.endsWith(".log"));
        // Exactly one stacktrace log is expected in the working directory. It is deleted after
        // reading so that the next run again finds only one.
        assertEquals(1, logs.length);
        String trace = read(logs[0].toPath());
        logs[0].delete();
        assertTrue(trace.contains("SystemRuntimeException: [ERR018]"), trace);
    }
}
