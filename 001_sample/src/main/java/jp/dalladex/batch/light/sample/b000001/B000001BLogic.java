/*
 * Reads every record of a fixed CSV path into CsvRecord objects through the injected file query
 * DAO, logs each record's four fields, then copies the same file to a second fixed path with the
 * injected file control. The reader is closed in a finally block before the copy begins, whether
 * reading and logging finish or throw, and the method reports the normal-end status 0 when it
 * completes.
 */
package jp.dalladex.batch.light.sample.b000001;

import javax.annotation.Resource;

import jp.dalladex.fw.batch.light.blogic.AbstractBLogic;
import jp.dalladex.fw.batch.light.blogic.vo.BLogicParam;
import jp.dalladex.fw.file.dao.FileLineIterator;
import jp.dalladex.fw.file.dao.FileQueryDAO;
import jp.dalladex.fw.file.util.FileControl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * サンプルバッチ処理です。<br>
 */
public class B000001BLogic extends AbstractBLogic {

    /**
     * ログ
     */
    private Log log = LogFactory.getLog(B000001BLogic.class);

    /**
     * バッチ処理の終了ステータス：通常終了
     */
    private static final int BATCH_NORMAL_END = 0;

    /**
     * CSVファイル読込クラス
     */
    @Resource
    private FileQueryDAO csvFileQueryDAO = null;

    /**
     * ファイルコントロールクラス
     */
    @Resource
    private FileControl fileControl = null;

    /**
     * バッチ処理を実行します。<br />
     * <p>
     * 指定されたCSVファイルを読込み、<br />
     *
     * ログに出力した後、別ファイルにコピーします。
     *
     * @param param バッチ実行時に系切替機能より渡される情報格納オブジェクト
     *
     * @return バッチ処理ステータス
     */
    public int execute(BLogicParam param) {

        // CSVファイルのすべての行を読込み
        FileLineIterator<CsvRecord> recordIterator =
            csvFileQueryDAO.execute(
                "C:\\tmp\\1.csv",
                CsvRecord.class);

        // CSVファイルをVOクラスに設定します。
        try {
            // hasNext drives the loop, so an empty file logs no record lines but still goes on to
            // the copy step.
            while (recordIterator.hasNext()) {
                // Each record is one line of the CSV file.
                CsvRecord record = recordIterator.next();
                log.info("ID:"+record.getId()+" NUM:"+record.getNum()+" NAME:"+record.getName()+" OLD:"+record.getOld());
            }
        } finally {
            // ファイルのクローズ
            recordIterator.closeFile();
        }

        // ログの出力
        log.info("csv-read executed!");

        // CSVファイルのコピー
        fileControl.copyFile("C:\\tmp\\1.csv","C:\\tmp\\2.csv");

        // ログの出力
        log.info("filecopy executed!");

        // Zero is returned on every path that finishes; no exception is caught here, so a failing
        // read or copy ends the method without a status.
        return BATCH_NORMAL_END;
    }
}
