/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.batch.light.exception;

/**
 * バッチ処理の例外。メッセージと原因を保持する。
 */
public class BatchException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public BatchException() {
        super();
    }

    public BatchException(String messageId, String innerMessage, Object... messageParams) {
        super(innerMessage);
    }

    public BatchException(String messageId, String innerMessage, Throwable throwable,
            Object... messageParams) {
        super(innerMessage, throwable);
    }

    public BatchException(String messageId, String innerMessage, Throwable throwable) {
        super(innerMessage, throwable);
    }

    public BatchException(String messageId, String innerMessage) {
        super(innerMessage);
    }

    public BatchException(String innerMessage, Throwable throwable) {
        super(innerMessage, throwable);
    }

    public BatchException(String innerMessage) {
        super(innerMessage);
    }

    public BatchException(Throwable throwable) {
        super(throwable);
    }
}
