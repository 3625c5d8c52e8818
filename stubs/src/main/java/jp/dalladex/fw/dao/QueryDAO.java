/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.dao;

import java.util.List;

/**
 * SQL IDを指定して参照系SQLを実行するDAO。
 */
public interface QueryDAO {

    /**
     * 1件を取得する。
     * @param sqlId SQL ID
     * @param bindParams バインドパラメータ
     * @param clazz 結果の型
     * @return 結果（該当なしの場合はnull）
     */
    <E> E executeForObject(String sqlId, Object bindParams, Class<E> clazz);

    /**
     * 一覧を取得する。
     * @param sqlId SQL ID
     * @param bindParams バインドパラメータ
     * @return 結果の一覧
     */
    <E> List<E> executeForObjectList(String sqlId, Object bindParams);
}
