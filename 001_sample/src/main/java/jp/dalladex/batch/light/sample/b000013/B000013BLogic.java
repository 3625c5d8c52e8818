/*
 * Inserts one row with lob_id 1000001 into a table with character and binary large object columns,
 * then reads it back and logs each column. doMain first runs a parameterless delete, then
 * lobInsert, then lobSelect, and the select depends on the insert from the same call. Insert
 * values are passed as a Reader and an InputStream. Read-back values of those types are the ones
 * ClobReaderTypeHandler and BlobInputStreamTypeHandler produce, and they are rendered as text with
 * byte data decoded as MS932.
 */
package jp.dalladex.batch.light.sample.b000013;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import jp.dalladex.fw.batch.light.blogic.AbstractTransactionBLogic;
import jp.dalladex.fw.batch.light.blogic.vo.BLogicParam;
import jp.dalladex.fw.dao.QueryDAO;
import jp.dalladex.fw.dao.UpdateDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * (B000013)文字列取得処理インタフェースです.<br>
 * 主な処理を以下に示す。
 * <ul>
 * <li>TABLEからの文字列取得。</li>
 * <li>TABLEへの文字列登録。</li>
 * </ul>
 */
public class B000013BLogic extends AbstractTransactionBLogic {
    /**
     * ログクラス。
     */
    private static Log log = LogFactory.getLog(B000013BLogic.class);
    /**
     * バッチ正常終了。
     */
    public static final int BATCH_NORMAL_END = 0;

    /**
     * QueryDAOインタフェース(チェックインジェクション).<br>
     * DBアクセス(検索処理)を行う。
     */
    @Resource
    private QueryDAO queryDAO_1 = null;

    /**
     * UpdateDAOインタフェース(チェックインジェクション).<br>
     * DBアクセス(更新処理)を行う。
     */
    @Resource
    private UpdateDAO updateDAO_1 = null;

    /**
     * <p>
     * 文字列取得処理。<br>
     * </p>
     *
     * @param param BLogicParam
     * @return int BATCH_NORMAL_END(0)
     */
    @SuppressWarnings("unchecked")
    public int doMain(BLogicParam param) {

        log.info("######################### B000013 START");
        // 初期化
        updateDAO_1.execute("b000013.deleteLobData", null);
        // 4.データ追加
        lobInsert();
        // 5.CLOBデータ取得
        lobSelect();
        log.info("######################### B000013 END");

        return BATCH_NORMAL_END;
    }

    /**
     * LOBテーブルへデータの追加を行う。
     */
    private void lobInsert() {
        // The map carries the id as a String and the two large object values as live streams,
        // consumed when the insert executes.
        Map<String, Object> insParam = new HashMap<String, Object>();
        // パラメータにlob_idをセット。
        insParam.put("lob_id", "1000001");
        // パラメータにCLOBデータ（Reader型）をセット。
        StringReader sr = new StringReader("clob test.");
        insParam.put("data_clob", sr);
        // パラメータにBLOBデータ（InputStream型）をセット。
        ByteArrayInputStream bais = new ByteArrayInputStream("blob test."
                .getBytes());
        // The bytes come from the default charset; because the text is ASCII, the MS932 decoding
        // in lobSelect reproduces it exactly.
        insParam.put("data_blob", bais);

        // LOBテーブルにINSERT
        updateDAO_1.execute("b000013.insertLobData", insParam);
    }

    /**
     * LOBテーブルからデータを取得する。
     */
    @SuppressWarnings("unchecked")
    private void lobSelect() {
        Map<String, String> selParam = new HashMap<String, String>();
        selParam.put("lob_id", "1000001");
        // executeForObject maps the single row to a Map; when nothing matches it yields null,
        // which is logged as "Object is null".
        Map<?, ?> map = queryDAO_1.executeForObject(
                "b000013.selectLobData", selParam, Map.class);
        if (map != null) {
            // key
            for (Object keyObj : map.keySet()) {
                // Keys are cast to String; a non-String key would throw ClassCastException.
                String key = (String) keyObj;
                StringBuilder sb = null;
                Object valueObj = map.get(key);
                // 文字列
                sb = new StringBuilder();
                sb.append("key:[");
                sb.append(key);
                sb.append("]");
                // String columns print directly, stream columns print their full text, and any
                // other value prints only its class name.
                if (valueObj instanceof String) {
                    // Stringの場合はそのまま出力
                    sb.append(" value:[");
                    sb.append(valueObj);
                    sb.append("]");
                } else if (valueObj instanceof Reader
                        || valueObj instanceof InputStream) {
                    // clob・blobの場合はテキストデータとして出力
                    Reader rd = null;
                    if (valueObj instanceof Reader) {
                        // clobはそのまま
                        rd = (Reader) valueObj;
                    } else if (valueObj instanceof InputStream) {
                        // blobはInputStreamReaderに変換
                        InputStream is = (InputStream) valueObj;
                        // On UnsupportedEncodingException rd is left null, so no value part is
                        // appended for this key.
                        try {
                            // blob登録データがShift-JISの場合
                            rd = new InputStreamReader(is, "MS932");
                        } catch (UnsupportedEncodingException e) {
                            log.error("UnsupportedEncodingException.", e);
                        }
                    }
                    if (rd != null) {
                        BufferedReader br = new BufferedReader(rd);
                        sb.append(" value:[");
                        try {
                            String line = null;
                            // readLine drops line breaks, so two stored lines "x" and "y" log as
                            // "value:[xy]"; an IOException keeps the partial text and still closes
                            // the bracket.
                            while ((line = br.readLine()) != null) {
                                sb.append(line);
                            }
                        } catch (IOException e) {
                            log.error("IOException.", e);
                        }
                        sb.append("]");
                    }
                } else {
                    sb.append(" class:[");
                    // A null column value is printed as "class:[null]" because appending a null
                    // Object adds the word null.
                    if (valueObj != null) {
                        sb.append(valueObj.getClass().getName());
                    } else {
                        sb.append(valueObj);
                    }
                    sb.append("]");
                }
                // Each column produces exactly one log line, built in its own StringBuilder.
                log.info(sb.toString());
            }
        } else {
            log.info("Object is null");
        }
    }
}
