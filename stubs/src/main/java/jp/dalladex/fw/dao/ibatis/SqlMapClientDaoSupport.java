/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.dao.ibatis;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.springframework.jdbc.datasource.DataSourceUtils;
import org.springframework.jdbc.support.SQLErrorCodeSQLExceptionTranslator;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapSession;

/**
 * iBATISのSqlMapClientでSQLを実行するDAOの基底クラス。
 * 接続はSpringから取得するため、実行中のトランザクションに参加する。
 */
public abstract class SqlMapClientDaoSupport {

    /** SQLマップ */
    private SqlMapClient sqlMapClient;

    /** データソース */
    private DataSource dataSource;

    /** SQL実行処理 */
    protected interface SqlMapCallback<T> {
        T doInSession(SqlMapSession session) throws SQLException;
    }

    /**
     * データソースの接続をセッションに渡して処理を実行する。
     * @param sqlId SQL ID（例外の変換に使用）
     * @param callback SQL実行処理
     * @return 処理結果
     */
    protected <T> T execute(String sqlId, SqlMapCallback<T> callback) {
        SqlMapSession session = sqlMapClient.openSession();
        Connection con = null;
        try {
            con = DataSourceUtils.getConnection(dataSource);
            session.setUserConnection(con);
            return callback.doInSession(session);
        } catch (SQLException e) {
            throw new SQLErrorCodeSQLExceptionTranslator(dataSource).translate(sqlId, null, e);
        } finally {
            DataSourceUtils.releaseConnection(con, dataSource);
            session.close();
        }
    }

    public void setSqlMapClient(SqlMapClient sqlMapClient) {
        this.sqlMapClient = sqlMapClient;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }
}
