package jp.dalladex.batch.light.sample.b000002;

/**
 * ユーザ登録の入力。
 */
public class InsertUser {

    /** パスワード */
    private String userPw;

    /** ユーザ名 */
    private String userName;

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
