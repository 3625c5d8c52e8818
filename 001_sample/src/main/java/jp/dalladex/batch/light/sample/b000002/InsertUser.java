package jp.dalladex.batch.light.sample.b000002;

/**
 * ユーザ登録の入力。
 */
public class InsertUser {

    /** パスワード */
    private String userPw;

    /** ユーザ名 */
    private String userName;

    /**
     * userPwを取得します。
     * @return userPw
     */
    public String getUserPw() {
        return userPw;
    }

    /**
     * userPwを設定します。
     * @param userPw userPw
     */
    public void setUserPw(String userPw) {
        this.userPw = userPw;
    }

    /**
     * userNameを取得します。
     * @return userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * userNameを設定します。
     * @param userName userName
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
