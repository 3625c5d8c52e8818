/*
 * Converts a job's integer status or thrown exception into the exit code to report, using fixed
 * tables in two independent methods.
 */
package jp.dalladex.batch.light.sample.b000012;

import jp.dalladex.fw.batch.light.executor.translator.StatusTranslator;

/**
 * (B000012)ステータス変換処理インタフェースです.<br>
 * ここではExceptionを戻り値に合わせて変換する。
 */
public class B000012StatusTranslator implements StatusTranslator {

    /**
     * ステータス変換処理。<br>
     * 終了要因が例外ではないステータス更新を行う。<br>
     * @param status ステータスコード
     * @return 変換後のステータスコード(ExitStatus)
     */
    public int handleStatus(int status) {
        // status処理
        if (status == 0) {
            // 0 becomes 16, -1 becomes 32 and 255 becomes 64; any other status, for example 1,
            // falls through to 0.
            return 16;
        } else if (status == -1) {
            return 32;
        } else if (status == 255) {
            return 64;
        }

        return 0;
    }

    /**
     * ステータス変換処理。<br>
     * 終了要因が例外であるステータス更新を行う。<br>
     * @param e 例外
     * @return 変換後のステータスコード(ExitStatus)
     */
    public int handleThrowableStatus(Throwable e) {
        //throw処理
        if (e instanceof B000012Exception) {
            // Subclasses of B000012Exception also give 10; every other throwable, including
            // NullPointerException, gives 255.
            return 10;
        } else {
            return 255;
        }

    }

}
