/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.batch.light.executor.translator;

/**
 * ジョブの終了ステータスを変換するインタフェース。
 */
public interface StatusTranslator {

    /**
     * ビジネスロジックが返したステータスを変換する。
     * @param status ステータス
     * @return 変換後のステータス
     */
    int handleStatus(int status);

    /**
     * ビジネスロジックが投げた例外をステータスに変換する。
     * @param e 例外
     * @return 変換後のステータス
     */
    int handleThrowableStatus(Throwable e);
}
