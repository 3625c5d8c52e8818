/*
 * Runs the generator from the command line: main parses arguments with setParameter and, only when
 * that returns true, hands this object to Facade.generate. The settings file name starts at a
 * constant default and is replaced by the file option, so setParameter must run before
 * getSettingFilePath is read. Failures print their message to standard output, and a stack trace
 * goes to a time-stamped log file when the debug system property is set.
 */
package jp.dalladex.fw.lib.messagen.frontend.cli;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.dalladex.fw.lib.messagen.common.Const;
import jp.dalladex.fw.lib.messagen.common.Messages;
import jp.dalladex.fw.lib.messagen.exception.SystemRuntimeException;
import jp.dalladex.fw.lib.messagen.facade.Facade;
import jp.dalladex.fw.lib.messagen.frontend.CommonUi;
import jp.dalladex.fw.lib.messagen.generator.InputBean;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * CUI実装。
 */
public class FrontEnd implements CommonUi {

    /** 設定ファイルのファイル名。 */
    private String settingFileName = Const.SETTING_FILENAME;

    /**
     * Returns false when help was printed or parsing failed, which tells main to stop; true lets
     * generation start.
     */
    public boolean setParameter(String[] args) {

        Options o = new Options();
        o.addOption(Const.OPTION_HELP, false, Messages.getMessage("MSG001"));
        o.addOption(Const.OPTION_FILENAME, true, Messages.getMessage("MSG002"));

        try {
            CommandLine cmd = new BasicParser().parse(o, args);

            // Help takes priority, so the run stops even if a file option is also given.
            if (cmd.hasOption(Const.OPTION_HELP)) {
                HelpFormatter formatter = new HelpFormatter();
                formatter.printHelp("OptionsTip", o);
                return false;
            }
            if (cmd.hasOption(Const.OPTION_FILENAME)) {
                settingFileName = cmd.getOptionValue(Const.OPTION_FILENAME);
            }
        } catch (ParseException e) {
            // The parse error is wrapped with a message code and reported here rather than thrown
            // to the caller.
            handleException(new SystemRuntimeException("ERR013", e));
            return false;
        }

        return true;
    }

    /**
     * 設定ファイルの読み込み。
     */
    @Override
    public InputBean createInput() {
        return Facade.loadInput(this);
    }

    /**
     * 設定ファイルのパスを取得する。
     */
    @Override
    public String getSettingFilePath() {
        return settingFileName;
    }

    /**
     * 例外処理。
     */
    @Override
    public void handleException(Throwable e) {
        postMessage(e.getMessage());
        // Only whether the property exists matters, not its value.
        if (System.getProperty(Const.VM_PARAM_DEBUG) != null) {
            PrintWriter writer = null;
            try {
                writer = new PrintWriter(getLogFilename(), "UTF-8");
                e.printStackTrace(writer);
                writer.flush();
            } catch (IOException e1) {
                // A failure to write the log is printed to standard error and not rethrown, so the
                // original message has already reached the user.
                e1.printStackTrace();
            } finally {
                if (writer != null) {
                    writer.close();
                }
            }
        }
    }

    /**
     * メッセージ出力。
     */
    public void postMessage(String message) {
        System.out.println(message);
    }

    /**
     * ログファイル名の取得。
     * @return ログファイル名
     */
    protected String getLogFilename() {

        // The current time is formatted on each call and placed into the file name pattern.
        SimpleDateFormat dfm = new SimpleDateFormat(Const.LOG_FILENAME_DATE_FORMAT);
        return String.format(Const.LOG_FILENAME_FORMAT, dfm.format(new Date()));
    }

    /**
     * プログラム実行エントリポイント。
     * @param args 起動パラメータ
     */
    public static void main(String[] args) {
        FrontEnd cui = new FrontEnd();
        if (cui.setParameter(args)) {
            Facade.generate(cui);
        }
    }
}
