package jp.dalladex.batch.light.sample.b000002;

/**
 * ユーザ検索の入力。
 */
public class SelectUserInput {

    /** ユーザID */
    private String userId;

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
}
