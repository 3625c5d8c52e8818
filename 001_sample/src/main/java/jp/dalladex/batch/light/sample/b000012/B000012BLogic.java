/*
 * Looks up one user by the first job argument and prints its id, password and name. It then
 * inserts the same user data nine times with a one-second pause after each insert, and finally
 * deletes by the user name used for those inserts. An interrupted pause becomes B000012Exception,
 * which B000012StatusTranslator maps to exit code 10. An empty lookup ends the run with
 * NullPointerException, which the translator maps to 255.
 */
package jp.dalladex.batch.light.sample.b000012;

import javax.annotation.Resource;

import jp.dalladex.batch.light.sample.b000002.DeleteUser;
import jp.dalladex.batch.light.sample.b000002.InsertUser;
import jp.dalladex.batch.light.sample.b000002.SelectUserInput;
import jp.dalladex.batch.light.sample.b000002.SelectUserOutput;
import jp.dalladex.fw.batch.light.blogic.AbstractTransactionBLogic;
import jp.dalladex.fw.batch.light.blogic.vo.BLogicParam;
import jp.dalladex.fw.dao.QueryDAO;
import jp.dalladex.fw.dao.UpdateDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * (B000012)トランザクション制御サンプル処理インタフェースです.<br>
 * 主な処理を以下に示す。<br>
 * ・処理開始<br>
 * ・ユーザー情報の取得<br>
 * ・ユーザー情報の登録<br>
 * ・ユーザー情報の削除<br>
 * 例外処理<br>
 * <ul>
 * <li>NullPointerExceptionをスロー</li>
 * <br>
 * </ul>
 */
public class B000012BLogic extends AbstractTransactionBLogic {
    /**
     * ログクラス。
     */
    private static Log log = LogFactory.getLog(B000012BLogic.class);
    /**
     * バッチ正常終了。
     */
    public static final int BATCH_NORMAL_END = 0;

    /**
     * QueryDAOインタフェース(チェックインジェクション).<br>
     * DBアクセス(検索処理)を行う。
     */
    @Resource
    private QueryDAO queryDAO_1 = null;

    /**
     * UpdateDAOインタフェース(チェックインジェクション).<br>
     * DBアクセス(更新処理)を行う。
     */
    @Resource
    private UpdateDAO updateDAO_1 = null;

    /**
     * <p>
     * トランザクション制御。<br>
     * </p>
     *
     * @param param BLogicParam
     * @return int BATCH_NORMAL_END(0)
     */
    public int doMain(BLogicParam param) {
        //1.処理開始
        log.info("######################### B000012 START");

        //2.ユーザ情報取得
        // ユーザ検索の検索キーをセット。
        SelectUserInput selectUserInput = new SelectUserInput();
        // If no user matches, output is null and the first println below throws
        // NullPointerException before any insert runs.
        selectUserInput.setUserId(param.getJobArgNm1());

        // ユーザ情報取得
        SelectUserOutput output = queryDAO_1
                .executeForObject("b000002.selectUser",
                                  selectUserInput,
                                  SelectUserOutput.class);

        // 取得結果を表示
        System.out.println("UserId:" + output.getUserId());
        System.out.println("UserPw:" + output.getUserPw());
        System.out.println("UserName:" + output.getUserName());

        //3.ユーザ情報登録
        InsertUser insertUser = new InsertUser();
        // The same InsertUser object, with no user id set here, is passed to all nine inserts.
        insertUser.setUserPw("password");
        insertUser.setUserName("名無しさん");

        // With a one-second sleep after each of the nine inserts, the loop takes at least about
        // nine seconds.
        for (int i = 0; i < 9; i++) {
            //ユーザ情報登録
            updateDAO_1.execute("b000002.insertUser", insertUser);

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // Wrapping the interrupt in B000012Exception lets handleThrowableStatus tell it
                // apart from other failures.
                throw new B000012Exception(e);
            }
        }
        //4.ユーザ情報削除
        DeleteUser deleteUser = new DeleteUser();
        // The delete receives only the user name that was set on every inserted row above.
        deleteUser.setUserName("名無しさん");
        updateDAO_1.execute("b000002.deleteUser", deleteUser);

        log.info("######################### B000012 END");

        return BATCH_NORMAL_END;
    }
}
