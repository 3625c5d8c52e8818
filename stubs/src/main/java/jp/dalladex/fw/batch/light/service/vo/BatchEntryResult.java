/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.batch.light.service.vo;

/**
 * ジョブ登録の結果。
 */
public class BatchEntryResult {

    /** 終了コード（0:登録済み） */
    private final int endCode;

    public BatchEntryResult(int endCode) {
        this.endCode = endCode;
    }

    public int getEndCode() {
        return endCode;
    }
}
