package jp.dalladex.batch.light.sample.b000012;

import jp.dalladex.fw.batch.light.exception.BatchException;

/**
 * 例外
 *
 */
public class B000012Exception extends BatchException {

    /**
     * A fixed serialVersionUID keeps serialized instances readable across compatible changes.
     * Changing it breaks deserialization of existing data.
     */
    private static final long serialVersionUID = 2210099583030021009L;

    /**
     * コンストラクタ。
     */
    public B000012Exception() {
        super();
    }

    /**
     * コンストラクタ。<br>
     * @param messageId メッセージID
     * @param innerMessage リソースバンドルに定義されていないメッセージ
     * (ログには出力されるが、画面やコンソール等には出力されない)
     * @param messageParams メッセージパラメータ(０個以上)
     */
    public B000012Exception(String messageId, String innerMessage,
            Object... messageParams) {
        // messageParams is varargs, so zero parameters are allowed. A call with just two Strings
        // resolves to the two-argument constructor, not this one.
        super(messageId, innerMessage, messageParams);
    }

    /**
     * コンストラクタ。<br>
     * @param messageId メッセージID
     * @param innerMessage リソースバンドルに定義されていないメッセージ
     * (ログには出力されるが、画面やコンソール等には出力されない)
     * @param throwable 例外
     * @param messageParams メッセージパラメータ(０個以上)
     */
    public B000012Exception(String messageId, String innerMessage,
            Throwable throwable, Object... messageParams) {
        // When only messageId, innerMessage and a Throwable are given, the non-varargs
        // three-argument constructor is chosen over this one.
        super(messageId, innerMessage, throwable, messageParams);
    }

    /**
     * コンストラクタ。<br>
     * @param messageId メッセージID
     * @param innerMessage リソースバンドルに定義されていないメッセージ
     * (ログには出力されるが、画面やコンソール等には出力されない)
     * @param throwable 例外
     */
    public B000012Exception(String messageId, String innerMessage,
            Throwable throwable) {
        super(messageId, innerMessage, throwable);
    }

    /**
     * コンストラクタ。<br>
     * @param messageId メッセージID
     * @param innerMessage リソースバンドルに定義されていないメッセージ
     * (ログには出力されるが、画面やコンソール等には出力されない)
     */
    public B000012Exception(String messageId, String innerMessage) {
        super(messageId, innerMessage);
    }

    /**
     * コンストラクタ。<br>
     * @param innerMessage リソースバンドルに定義されていないメッセージ
     * (ログには出力されるが、画面やコンソール等には出力されない)
     * @param throwable 例外
     */
    public B000012Exception(String innerMessage, Throwable throwable) {
        super(innerMessage, throwable);
    }

    /**
     * コンストラクタ。<br>
     * @param innerMessage リソースバンドルに定義されていないメッセージ
     * (ログには出力されるが、画面やコンソール等には出力されない)
     */
    public B000012Exception(String innerMessage) {
        super(innerMessage);
    }

    /**
     * コンストラクタ。<br>
     * @param throwable 例外
     */
    public B000012Exception(Throwable throwable) {
        // B000012BLogic uses this constructor to wrap InterruptedException.
        super(throwable);
    }

}
