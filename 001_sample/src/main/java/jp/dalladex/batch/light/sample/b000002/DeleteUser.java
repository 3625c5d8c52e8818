package jp.dalladex.batch.light.sample.b000002;

/**
 * ユーザ論理削除の入力。
 */
public class DeleteUser {

    /** ユーザ名 */
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
