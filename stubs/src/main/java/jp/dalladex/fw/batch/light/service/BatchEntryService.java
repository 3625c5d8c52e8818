/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.batch.light.service;

import javax.sql.DataSource;

import jp.dalladex.fw.batch.light.service.vo.BatchEntryParam;
import jp.dalladex.fw.batch.light.service.vo.BatchEntryResult;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * ジョブをジョブ管理テーブル（job_control）に登録するサービス。
 */
public class BatchEntryService {

    /** ログ */
    private static Log log = LogFactory.getLog(BatchEntryService.class);

    /** ジョブ管理テーブルへの登録SQL */
    private static final String INSERT_JOB = "INSERT INTO job_control"
            + " (job_app_cd, job_bean_def_path, add_usr_syscd, upd_usr_syscd)"
            + " VALUES (?, ?, ?, ?)";

    /** JDBCテンプレート */
    private JdbcTemplate jdbcTemplate;

    /**
     * ジョブを登録する。
     * @param param 登録するジョブ
     * @return 結果（登録できた場合は終了コード0）
     */
    public BatchEntryResult writeJobTable(BatchEntryParam param) {
        try {
            int count = jdbcTemplate.update(INSERT_JOB, param.getJobAppCd(),
                    param.getJobBeanDefPath(), param.getAddUsrSyscd(),
                    param.getUpdUsrSyscd());
            return new BatchEntryResult(count == 1 ? 0 : 1);
        } catch (DataAccessException e) {
            log.error("job entry failed.", e);
            return new BatchEntryResult(1);
        }
    }

    public void setDataSource(DataSource dataSource) {
        this.jdbcTemplate = new JdbcTemplate(dataSource);
    }
}
