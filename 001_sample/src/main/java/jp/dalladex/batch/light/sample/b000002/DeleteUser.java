package jp.dalladex.batch.light.sample.b000002;

/**
 * ユーザ論理削除の入力。
 */
public class DeleteUser {

    /** ユーザ名 */
    private String userName;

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
