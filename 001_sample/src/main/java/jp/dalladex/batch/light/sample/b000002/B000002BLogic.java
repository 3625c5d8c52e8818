/*
 * Looks up one user through two injected query DAOs, then inserts the same user row nine times and
 * runs a logical delete by name, all through the first update DAO. It extends the transactional
 * base class and implements doMain, and it never opens, commits or rolls back a transaction
 * itself. The only job input it uses is the first job argument, which becomes the user ID for both
 * lookups.
 */
package jp.dalladex.batch.light.sample.b000002;

import javax.annotation.Resource;

import jp.dalladex.fw.batch.light.blogic.AbstractTransactionBLogic;
import jp.dalladex.fw.batch.light.blogic.vo.BLogicParam;
import jp.dalladex.fw.dao.QueryDAO;
import jp.dalladex.fw.dao.UpdateDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * サンプルバッチ処理(トランザクションあり)です。<br>
 * <p>
 * 業務処理のアルゴリズムを実装します。<br>
 * <br>
 * VOのセットから論理削除までの業務のトランザクションが行います。<br>
 */
public class B000002BLogic extends AbstractTransactionBLogic {

    /**
     * ログ
     */
    private static Log log = LogFactory.getLog(B000002BLogic.class);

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
     * QueryDAO
     */
    @Resource
    private QueryDAO queryDAO_2 = null;

    /**
     * UpdateDAO
     */
    @Resource
    private UpdateDAO updateDAO_1 = null;

    /**
     * UpdateDAO
     */
    @Resource
    private UpdateDAO updateDAO_2 = null;

    /**
     * バッチ処理を実行します。<br />
     * <p>
     * ユーザの参照、登録、削除を行うバッチ処理です。(トランザクションあり)
     * </p>
     *
     * @param param バッチ実行時に系切替機能より渡される情報格納オブジェクト
     *
     * @return 常にBATCH_NORMAL_END:0
     */
    public int doMain(BLogicParam param) {

        log.info("######################### B000002 START");

        // 参照系業務処理

        // 入力(select.sql)

        // 入力項目がUSER_IDのみの場合入力は共通。
        SelectUserInput selectUserInput = new SelectUserInput();
        // The first job argument is the user ID, and this one input object is shared by both
        // queries because they run the same statement ID.
        selectUserInput.setUserId(param.getJobArgNm1());

        // 出力(select.sql)

        // DAOが２つの場合
        // 入力(select.sql)をqueryDAO_1で実行する。
        // 入力(select.sql)をqueryDAO_2で実行する。
        SelectUserOutput output =
            queryDAO_1.executeForObject(
                "b000002.selectUser",
                selectUserInput,
                SelectUserOutput.class);
        // The second DAO runs the same statement and maps into the same output type, so the two
        // results can be compared field by field.
        SelectUserOutput output2 =
            queryDAO_2.executeForObject(
                "b000002.selectUser",
                selectUserInput,
                SelectUserOutput.class);

        // SQLの用途に合わせてVOを使い分けた場合
        // Printed only when both data sources hold the user.
        if (output != null && output2 != null) {
            // The ID and the name come from the first DAO's result, and the password from the
            // second's.
            System.out.println("UserId:" + output.getUserId());
            System.out.println("UserPw:" + output2.getUserPw());
            System.out.println("UserName:" + output.getUserName());
        }

        // 更新系業務処理

        // マスタ更新(insert.sql)

        // 入力(insert.sql)
        InsertUser insertUser = new InsertUser();
        // The same InsertUser object is reused for all nine inserts, so each insert sends
        // identical values.
        insertUser.setUserPw("password");
        insertUser.setUserName("名無しさん");

        // ９回登録(insert.sql)
        for (int i = 0; i < 9; i++) {
            // Each pass inserts one row and then pauses one second, so a full run spends about
            // nine seconds sleeping.
            updateDAO_1.execute("b000002.insertUser", insertUser);
            // An interrupt during the pause restores the interrupt flag and ends the inserts.
            try {
                // 1秒待機
                Thread.sleep(1000);
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt();
                break;
            }
        }

        // 更新(delete.sql)

        // 入力(delete.sql)
        DeleteUser deleteUser = new DeleteUser();
        // The delete input carries only the name that was set on the inserts above.
        deleteUser.setUserName("名無しさん");

        // 論理削除実行
        updateDAO_1.execute("b000002.deleteUser", deleteUser);

        log.info("######################### B000002 END");

        // Zero is returned whether or not the user was found and whether or not an interrupt cut
        // the insert loop short.
        return BATCH_NORMAL_END;
    }
}
