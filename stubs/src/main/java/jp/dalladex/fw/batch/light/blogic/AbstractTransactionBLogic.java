/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.batch.light.blogic;

import java.util.ArrayList;
import java.util.List;

import jp.dalladex.fw.batch.light.blogic.vo.BLogicParam;
import jp.dalladex.fw.batch.light.util.BatchUtil;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;

/**
 * ジョブのトランザクションマネージャ全てでトランザクションを張り、doMainを実行する基底クラス。
 * doMainが戻ればコミット、例外を投げればロールバックする。
 */
public abstract class AbstractTransactionBLogic extends AbstractBLogic
        implements ApplicationContextAware {

    /** ジョブのアプリケーションコンテキスト */
    private ApplicationContext applicationContext;

    /**
     * 業務処理を実行する。
     * @param param ジョブの引数
     * @return 終了ステータス
     */
    public abstract int doMain(BLogicParam param);

    public int execute(BLogicParam param) {
        List<PlatformTransactionManager> managers = new ArrayList<PlatformTransactionManager>();
        if (applicationContext != null) {
            managers.addAll(applicationContext.getBeansOfType(
                    PlatformTransactionManager.class).values());
        }
        List<TransactionStatus> statuses = new ArrayList<TransactionStatus>();
        try {
            for (PlatformTransactionManager manager : managers) {
                statuses.add(BatchUtil.startTransaction(manager));
            }
            int status = doMain(param);
            // 開始と逆の順でコミットする
            for (int i = statuses.size() - 1; i >= 0; i--) {
                managers.get(i).commit(statuses.get(i));
            }
            return status;
        } finally {
            for (int i = statuses.size() - 1; i >= 0; i--) {
                BatchUtil.endTransaction(managers.get(i), statuses.get(i));
            }
        }
    }

    public void setApplicationContext(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * ジョブのアプリケーションコンテキストを取得する。
     * @return アプリケーションコンテキスト
     */
    public ApplicationContext getApplicationContext() {
        return applicationContext;
    }
}
