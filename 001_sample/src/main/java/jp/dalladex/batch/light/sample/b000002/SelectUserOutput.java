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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPw() {
        return userPw;
    }

    public void setUserPw(String userPw) {
        this.userPw = userPw;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
