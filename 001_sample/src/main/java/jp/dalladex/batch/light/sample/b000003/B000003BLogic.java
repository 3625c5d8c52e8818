/*
 * Runs the same lookup, nine inserts and logical delete as the b000002 job, reusing its VO classes
 * and statement IDs, but it drives the transaction itself through the injected transaction manager
 * instead of a base class. A transaction is started at the top of the try block and is committed
 * or rolled back at its end according to a local flag. The status is passed to
 * BatchUtil.endTransaction in finally whether or not the body threw. Unlike b000002, it uses one
 * DAO of each kind, and the insert loop does not pause between inserts.
 */
package jp.dalladex.batch.light.sample.b000003;

import javax.annotation.Resource;

import jp.dalladex.batch.light.sample.b000002.DeleteUser;
import jp.dalladex.batch.light.sample.b000002.InsertUser;
import jp.dalladex.batch.light.sample.b000002.SelectUserInput;
import jp.dalladex.batch.light.sample.b000002.SelectUserOutput;
import jp.dalladex.fw.batch.light.blogic.BLogic;
import jp.dalladex.fw.batch.light.blogic.vo.BLogicParam;
import jp.dalladex.fw.batch.light.util.BatchUtil;
import jp.dalladex.fw.dao.QueryDAO;
import jp.dalladex.fw.dao.UpdateDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;

/**
 * サンプルバッチ処理(トランザクションあり)です。<br>
 * <p>
 * 業務処理のアルゴリズムを実装します。<br>
 * <br>
 * VOのセットから論理削除までの業務のトランザクションが行います。<br>
 */
public class B000003BLogic implements BLogic {

    /**
     * ログ
     */
    private static Log log = LogFactory.getLog(B000003BLogic.class);

    /**
     * バッチ処理の終了ステータス：通常終了
     */
    public static final int BATCH_NORMAL_END = 0;

    /**
     * QueryDAO
     */
    @Resource
    private QueryDAO queryDAO_1 = null;

    /**
     * UpdateDAO
     */
    @Resource
    private UpdateDAO updateDAO_1 = null;

    /**
     * TransactionManager
     */
    @Resource
    private PlatformTransactionManager transactionManager_1 = null;

    /**
     * バッチ処理を実行します。
     *
     * @param param バッチ実行時に系切替機能より渡される情報格納オブジェクト
     *
     * @return 常にBATCH_NORMAL_END:0
     */
    public int execute(BLogicParam param) {

        log.info("######################### B000003 START");

        // トランザクションステータス
        TransactionStatus stat = null;

        // stat stays null if startTransaction throws, and that null is what the finally block then
        // passes to endTransaction.
        try {

            // トランザクション開始
            stat = BatchUtil.startTransaction(transactionManager_1);

            // 参照系業務処理

            // 入力(select.sql)
            SelectUserInput selectUserInput = new SelectUserInput();
            // The first job argument supplies the user ID to look up.
            selectUserInput.setUserId(param.getJobArgNm1());

            // 出力(select.sql)
            SelectUserOutput output =
                queryDAO_1.executeForObject(
                    "b000002.selectUser",
                    selectUserInput,
                    SelectUserOutput.class);
            // All three values come from the single query result, printed only when the user exists.
            if (output != null) {
                System.out.println("UserId:" + output.getUserId());
                System.out.println("UserPw:" + output.getUserPw());
                System.out.println("UserName:" + output.getUserName());
            }

            // 更新系業務処理

            // マスタ更新(insert.sql)

            // 入力(insert.sql)
            InsertUser insertUser = new InsertUser();
            insertUser.setUserPw("password");
            insertUser.setUserName("名無しさん");

            // ９回登録(insert.sql)
            for (int i = 0; i < 9; i++) {
                // The same insert object is sent nine times in a row with no pause, all inside the
                // one transaction.
                updateDAO_1.execute("b000002.insertUser", insertUser);
            }

            // 更新(delete.sql)

            // 入力(delete.sql)
            DeleteUser deleteUser = new DeleteUser();
            // The logical delete input holds the same name used for the inserts.
            deleteUser.setUserName("名無しさん");

            // 論理削除実行
            updateDAO_1.execute("b000002.deleteUser", deleteUser);

            // テスト用フラグ
            // フラグ true:正常終了（コミット）
            // フラグ false:異常終了（ロールバック）
            boolean blogicStatus = true;

            // テスト用
            if (blogicStatus) {
                // The flag is the literal true, so the commit branch runs; setting it to false
                // sends the work down the rollback branch instead.
                transactionManager_1.commit(stat);
            } else {
                transactionManager_1.rollback(stat);
            }

        } finally {

            // バッチ処理終了ログ出力
            log.info("######################### B000003 END");

            // トランザクション終了
            BatchUtil.endTransaction(transactionManager_1, stat);
        }

        // This line is reached only when no exception escaped, and the status is 0 whether or not
        // the user was found.
        return BATCH_NORMAL_END;
    }
}
