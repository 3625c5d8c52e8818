/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.batch.light.blogic;

import jp.dalladex.fw.batch.light.blogic.vo.BLogicParam;

/**
 * ビジネスロジックのインタフェース。
 */
public interface BLogic {

    /**
     * ビジネスロジックを実行する。
     * @param param ジョブの引数
     * @return 終了ステータス
     */
    int execute(BLogicParam param);
}
