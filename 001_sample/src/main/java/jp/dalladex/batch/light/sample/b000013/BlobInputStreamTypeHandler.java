/*
 * Converts between JDBC Blob columns and InputStream values for iBATIS statements. getResult turns
 * a fetched Blob into its binary stream. setParameter writes an InputStream through
 * PreparedStatement.setBinaryStream(int, InputStream), invoked by reflection when that method
 * exists. When that method is missing or the invoke fails, it falls back to the length-taking
 * setter. isJava6 and setBinaryStream both look up the same method, so the probe runs twice per
 * call.
 */
package jp.dalladex.batch.light.sample.b000013;

import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;
import com.ibatis.sqlmap.client.extensions.TypeHandlerCallback;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Blob;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * BlobInputStreamTypeHandler<br>
 * 
 * iBATISのTypeHandlerを拡張したClass。blobカラムのテーブルに対するアクセスは、
 * SqlMap.xml内にこのクラスを指定することにより可能となる。
 *
 */
public class BlobInputStreamTypeHandler implements TypeHandlerCallback {

    /**
     * ログクラス。
     */
    private static Log log = LogFactory.getLog(BlobInputStreamTypeHandler.class);

    /**
     * Blobデータ型から、InputStream型へ変換する処理。
     */
    public Object getResult(ResultGetter getter) throws SQLException {
        // A SQL NULL column arrives as a null Blob and is returned as null instead of a stream.
        Blob blob = getter.getBlob();
        InputStream returnValue = null;
        if (null != blob) {
            returnValue = blob.getBinaryStream();
        } else {
            returnValue = null;
        }
        return returnValue;
    }

    /**
     * 引数のInputstream型から、データ登録用のBlob型へ変換する処理。<br>
     *
     */
    public void setParameter(ParameterSetter setter, Object parameter)
            throws SQLException {
        // Any non-InputStream parameter, including null, is stored as a BLOB NULL.
        if (parameter instanceof InputStream) {
            // flg records whether the reflective call succeeded; it stays false when the method is
            // absent.
            boolean flg = false;
            InputStream is = (InputStream) parameter;
            // JDK1.6の場合は、受け取ったデータKBSIZEを取得しない
            if (isJava6()) {
                flg = setBinaryStream(setter, is);
            }
            // The fallback passes Integer.MAX_VALUE as the length, not the real size of the
            // stream.
            if (!flg) {
                // JDK1.5の場合は、受け取ったデータKBSIZEを取得して登録
                setter.setBinaryStream(is, Integer.MAX_VALUE);
            }
        } else {
            // parameterがinputStream以外の場合、nullで登録しておく
            setter.setNull(Types.BLOB);
        }
    }

    /**
     * Returns the string as it is, without converting it to a stream.
     */
    public Object valueOf(String s) {
        return s;
    }

    /**
     * 引数のInputstream型でデータの登録をJAVA6向けに行う。
     * @param setter ParameterSetter
     * @param is InputStream
     * @return boolean 成功したか否か。
     */
    private boolean setBinaryStream(ParameterSetter setter, InputStream is) {
        // Looks up the two-argument setBinaryStream on the PreparedStatement interface; lookup
        // failures are logged and reported as false so the caller falls back.
        Method me = null;
        try {
            me = PreparedStatement.class.getMethod("setBinaryStream",
                    new Class[] { int.class, InputStream.class });
        } catch (SecurityException e) {
            if (log.isErrorEnabled())
                log.error("SecurityException.", e);
            return false;
        } catch (NoSuchMethodException e) {
            if (log.isErrorEnabled())
                log.error("NoSuchMethodException.", e);
            return false;
        }
        if (me != null) {
            // The statement and parameter index come from the setter, so the value lands in the
            // same placeholder iBATIS is filling.
            PreparedStatement ps = setter.getPreparedStatement();
            int index = setter.getParameterIndex();
            try {
                // An InvocationTargetException wraps an exception thrown by the driver itself. It is
                // logged and returns false, so the caller then tries the length-taking setter.
                me.invoke(ps, index, is);
                // true tells setParameter to skip the length-taking fallback.
                return true;
            } catch (IllegalArgumentException e) {
                if (log.isErrorEnabled())
                    log.error("IllegalArgumentException.", e);
                return false;
            } catch (IllegalAccessException e) {
                if (log.isErrorEnabled())
                    log.error("IllegalAccessException.", e);
                return false;
            } catch (InvocationTargetException e) {
                if (log.isErrorEnabled())
                    log.error("InvocationTargetException.", e);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * JAVAのバージョンがJDK1.6かどうかを判定する。
     * @return boolean true：JDK1.6以上、false：JDK1.6以下
     */
    private boolean isJava6() {
        // true means only that setBinaryStream(int, InputStream) exists on PreparedStatement; no
        // version number is read.
        Method me = null;
        try {
            me = PreparedStatement.class.getMethod("setBinaryStream",
                    new Class[] { int.class, InputStream.class });
        } catch (SecurityException e) {
            return false;
        } catch (NoSuchMethodException e) {
            return false;
        }
        // A successful getMethod lookup returns true; a failed lookup has already returned false
        // above.
        if (me != null) {
            return true;
        } else {
            return false;
        }
    }

}
