package jp.dalladex.batch.light.sample.b000002;

/**
 * ユーザ検索の出力。
 */
public class SelectUserOutput {

    /** ユーザID */
    private String userId;

    /** パスワード */
    private String userPw;

    /** ユーザ名 */
    private String userName;

    /**
     * userIdを取得します。
     * @return userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * userIdを設定します。
     * @param userId userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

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
