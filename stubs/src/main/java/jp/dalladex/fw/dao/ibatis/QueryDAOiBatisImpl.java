/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.dao.ibatis;

import java.util.List;

import jp.dalladex.fw.dao.QueryDAO;

/**
 * iBATISで参照系SQLを実行するQueryDAOの実装。
 */
public class QueryDAOiBatisImpl extends SqlMapClientDaoSupport implements QueryDAO {

    public <E> E executeForObject(String sqlId, Object bindParams, Class<E> clazz) {
        return clazz.cast(execute(sqlId, session -> session.queryForObject(sqlId, bindParams)));
    }

    @SuppressWarnings("unchecked")
    public <E> List<E> executeForObjectList(String sqlId, Object bindParams) {
        return execute(sqlId, session -> session.queryForList(sqlId, bindParams));
    }
}
