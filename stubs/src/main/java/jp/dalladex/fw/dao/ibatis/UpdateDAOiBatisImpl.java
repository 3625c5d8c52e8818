/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.dao.ibatis;

import jp.dalladex.fw.dao.UpdateDAO;

/**
 * iBATISで更新系SQLを実行するUpdateDAOの実装。
 */
public class UpdateDAOiBatisImpl extends SqlMapClientDaoSupport implements UpdateDAO {

    public int execute(String sqlId, Object bindParams) {
        return execute(sqlId, session -> session.update(sqlId, bindParams));
    }
}
