/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.batch.light.util;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * トランザクション制御のユーティリティ。
 */
public class BatchUtil {

    /**
     * トランザクションを開始する。
     * @param tran トランザクションマネージャ
     * @return トランザクションステータス
     */
    public static TransactionStatus startTransaction(PlatformTransactionManager tran) {
        return tran.getTransaction(new DefaultTransactionDefinition());
    }

    /**
     * トランザクションを終了する。未完了のトランザクションはロールバックする。
     * @param tran トランザクションマネージャ
     * @param stat トランザクションステータス
     */
    public static void endTransaction(PlatformTransactionManager tran, TransactionStatus stat) {
        if (stat != null && !stat.isCompleted()) {
            tran.rollback(stat);
        }
    }
}
