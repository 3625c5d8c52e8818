/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.dao;

/**
 * SQL IDを指定して更新系SQLを実行するDAO。
 */
public interface UpdateDAO {

    /**
     * 更新系SQLを実行する。
     * @param sqlId SQL ID
     * @param bindParams バインドパラメータ
     * @return 更新件数
     */
    int execute(String sqlId, Object bindParams);
}
