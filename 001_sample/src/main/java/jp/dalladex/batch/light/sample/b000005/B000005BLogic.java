/*
 * Registers a job entry for the B000001 sample through the batch entry service, which it fetches
 * by bean ID from the Spring application context. Each step is guarded, and a null parameter, a
 * missing context, a null service or a failed registration logs an error and the end marker, then
 * returns 255. Success returns 0. The registration data is fixed: the job code, the path of the
 * job's bean definition file, and one system code used for both the adding and the updating user.
 */
package jp.dalladex.batch.light.sample.b000005;

import jp.dalladex.fw.batch.light.blogic.AbstractTransactionBLogic;
import jp.dalladex.fw.batch.light.blogic.vo.BLogicParam;
import jp.dalladex.fw.batch.light.service.BatchEntryService;
import jp.dalladex.fw.batch.light.service.vo.BatchEntryParam;
import jp.dalladex.fw.batch.light.service.vo.BatchEntryResult;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;

public class B000005BLogic extends AbstractTransactionBLogic {

    /**
     * ログ
     */
    private Log log = LogFactory.getLog(B000005BLogic.class);

    /**
     * バッチ処理の終了ステータス：通常終了
     */
    private static final int BATCH_NORMAL_END = 0;

    /**
     * バッチ処理の終了ステータス：異常終了
     */
    private static final int BATCH_ABNORMAL_END = 255;

    /**
     * BatchEntryServiceのbean ID定数
     */
    private static final String BATCH_ENTRY_SVC_DAO = "batchEntrySvc";

    /**
     * ジョブ情報を登録するバッチ処理を実行します。
     * @param param バッチ実行時に系切替機能より渡される情報格納オブジェクト
     * @return バッチ処理ステータス
     */
    @Override
    public int doMain(BLogicParam param) {

        log.info("######################### B000005 START");

        // ----------------------------------------------
        // パラメータ指定のチェック
        // ----------------------------------------------
        if(param == null){
            // A null parameter ends the job with status 255 before any service lookup is tried.
            log.error("param not found.");
            log.info("######################### B000005 END");
            return BATCH_ABNORMAL_END;
        }

        // ----------------------------------------------
        // サービス取得
        // ----------------------------------------------
        ApplicationContext context = this.getApplicationContext();
        // The context comes from the base class, and without it no bean can be looked up, so the
        // job stops here.
        if (context == null) {
            log.error("ApplicationContext not found.");
            log.info("######################### B000005 END");
            return BATCH_ABNORMAL_END;
        }
        // The typed getBean lookup asks for the bean ID "batchEntrySvc" and requires that bean to
        // be a BatchEntryService.
        BatchEntryService batchEntrySvc =
                context.getBean(BATCH_ENTRY_SVC_DAO, BatchEntryService.class);
        if (batchEntrySvc == null) {
            log.error("BatchEntryService not found.");
            log.info("######################### B000005 END");
            return BATCH_ABNORMAL_END;
        }

        // ----------------------------------------------
        // ジョブ情報登録のサービスに登録する情報の作成
        // ----------------------------------------------
        BatchEntryParam batchEntryParam = new BatchEntryParam();
        // ジョブ業務コード
        batchEntryParam.setJobAppCd("B000001");
        // Springビーン定義ファイルパス
        batchEntryParam.setJobBeanDefPath("jp/dalladex/batch/light/sample/b000001/B000001.xml");
        // 登録・更新ユーザシステムコード
        batchEntryParam.setAddUsrSyscd("000005");
        // Both user system codes get the same literal value.
        batchEntryParam.setUpdUsrSyscd("000005");

        // ----------------------------------------------
        // サービス呼び出し
        // ----------------------------------------------
        BatchEntryResult result = batchEntrySvc.writeJobTable(batchEntryParam);

        // ----------------------------------------------
        // サービス呼び出し結果の判断
        // ----------------------------------------------
        if(result == null || (result != null && result.getEndCode() != 0)){
            // A missing result or any non-zero end code counts as failure, so end code 1, for
            // example, leads to the error log and status 255.
            log.error("writeJobTable error.");
            log.info("######################### B000005 END");
            return BATCH_ABNORMAL_END;
        }

        log.info("######################### B000005 END");

        // Normal end is reached only after the service returned a result whose end code is 0.
        return BATCH_NORMAL_END;
    }

}
