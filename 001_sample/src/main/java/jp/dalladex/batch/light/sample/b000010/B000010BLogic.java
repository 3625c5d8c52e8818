/*
 * Reads CsvRecord rows from one CSV file, logs and validates each one, and writes every row to a
 * second CSV file after a single header line. The two file DAOs are injected, and execute opens
 * both at its start. The header has to be written before the data loop. Both files are closed in a
 * finally block whatever happens in between. Validation only produces log lines and never changes
 * the record or the return value.
 */
package jp.dalladex.batch.light.sample.b000010;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import jp.dalladex.fw.batch.light.blogic.AbstractBLogic;
import jp.dalladex.fw.batch.light.blogic.vo.BLogicParam;
import jp.dalladex.fw.batch.light.util.ErrorMessages;
import jp.dalladex.fw.batch.light.util.ValidationUtil;
import jp.dalladex.fw.file.dao.FileLineIterator;
import jp.dalladex.fw.file.dao.FileLineWriter;
import jp.dalladex.fw.file.dao.FileQueryDAO;
import jp.dalladex.fw.file.dao.FileUpdateDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.Errors;
import org.springframework.validation.FieldError;
import org.springframework.validation.Validator;

/**
 * Batch logic run through execute; apart from the logger and constant, its only fields are the
 * three injected collaborators, so nothing is carried between calls.
 */
public class B000010BLogic extends AbstractBLogic {

    /**
     * ログクラス。
     */
    private Log log = LogFactory.getLog(B000010BLogic.class);

    /**
     * バッチ正常終了。
     */
    private static final int BATCH_NORMAL_END = 0;

    /**
     * CSV FileQueryDAO。
     */
    @Resource
    private FileQueryDAO csvFileQueryDAO = null;

    /**
     * CSVFileUpdateDAO。
     */
    @Resource
    private FileUpdateDAO csvFileUpdateDAO = null;

    /**
     * <p>validator</p>
     */
    @Resource
    private Validator beanValidator = null;

    /**
     * <p>
     * {@inheritDoc}
     * </p>
     *
     * @return 成功：0固定。
     */
    @Override
    public int execute(BLogicParam param) {
        // 入力データ設定
        FileLineIterator<CsvRecord> fr = csvFileQueryDAO.execute("C:\\tmp\\1.csv",
                CsvRecord.class);

        // 出力データ設定
        FileLineWriter<CsvRecord> fw = csvFileUpdateDAO.execute("c:\\tmp\\2.csv",
                CsvRecord.class);

        // ヘッダー部設定
        StringBuilder headerSb = new StringBuilder();
        // The header is joined into one string, "id,num,name,old", and stored as the only element
        // of the list.
        List<String> header = new ArrayList<String>();
        headerSb.append("id");
        headerSb.append(",num");
        headerSb.append(",name");
        headerSb.append(",old");

        header.add(headerSb.toString());

        try {
            // ヘッダー部出力
            fw.printHeaderLine(header);

            // 入力ファイルの読み込み
            while (fr.hasNext()) {

                // レコード読み込み
                CsvRecord record = fr.next();
                // The guard avoids building the concatenated message when info logging is off.
                if (log.isInfoEnabled()) {
                    log.info("ID:" + record.getId() + " NUM:" + record.getNum()
                            + " NAME:" + record.getName() + " OLD:"
                            + record.getOld());

                }

                // DataBeanvalidate
                Errors errors = ValidationUtil.validate(beanValidator, record);
                // Failures are only logged, one message per field error resolved from its code and
                // arguments; the record still reaches printDataLine below.
                if (errors.hasErrors()) {
                    List<FieldError> fes = ValidationUtil.getFieldErrorList(errors);
                    for (FieldError fe : fes) {
                        if (log.isInfoEnabled()) {
                            log.info(ErrorMessages.getMessage(fe.getCode(), fe
                                    .getArguments()));
                        }
                    }

                }

                // データ出力
                fw.printDataLine(record);

            }
        } finally {
            // The nested finally closes the input file even when closing the output file throws.
            try {
                // 出力ファイルクローズ
                fw.closeFile();
            } finally {
                // 入力ファイルクローズ
                fr.closeFile();
            }
        }

        // 終了ログ出力
        log.info("csv-read executed!");

        // A run that reaches this line returns 0; an exception from reading, validating or writing
        // propagates instead of producing another code.
        return BATCH_NORMAL_END;
    }

}
