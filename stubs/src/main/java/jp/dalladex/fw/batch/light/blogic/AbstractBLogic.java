/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.batch.light.blogic;

/**
 * トランザクション制御を行わないビジネスロジックの基底クラス。
 */
public abstract class AbstractBLogic implements BLogic {
}
