/*
 * Converts between JDBC Clob columns and Reader values for iBATIS statements. getResult hands back
 * the character stream of a fetched Clob, or null for SQL NULL. setParameter binds a Reader
 * through PreparedStatement.setCharacterStream(int, Reader) by reflection when that method exists.
 * When the method is missing or the reflective call fails, it uses the length-taking setter with
 * Integer.MAX_VALUE. Anything that is not a Reader is bound as a CLOB NULL.
 */
package jp.dalladex.batch.light.sample.b000013;

import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;
import com.ibatis.sqlmap.client.extensions.TypeHandlerCallback;

import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Clob;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ClobReaderTypeHandler
 *
 */
public class ClobReaderTypeHandler implements TypeHandlerCallback {

    /**
     * ログクラス。
     */
    private static Log log = LogFactory.getLog(ClobReaderTypeHandler.class);

    /**
     * 取得したClobデータへの処理。
     */
    public Object getResult(ResultGetter getter) throws SQLException {
        // value stays null unless the column is non-null and a Clob object was returned.
        Reader value = null;
        Clob clob = getter.getClob();
        // wasNull is checked first, so a SQL NULL yields null even before the Clob reference is
        // examined.
        if (!getter.wasNull()) {
            if (clob != null) {
                value = clob.getCharacterStream();
            } else {
                value = null;
            }
        } else {
            value = null;
        }
        return value;
    }

    /**
     * 引数のReader型から、データ登録用のClob型へ変換する処理。
     */
    public void setParameter(ParameterSetter setter, Object parameter)
            throws SQLException {
        // A null parameter fails instanceof, so it is also bound as a CLOB NULL.
        if (parameter instanceof Reader) {
            // flg becomes true only when the reflective two-argument call completes.
            boolean flg = false;
            Reader rd = (Reader) parameter;
            // JDK1.6の場合は、受け取ったデータKBSIZEを取得しない
            if (isJava6()) {
                // The reflective call binds the Reader without a length; on any failure it returns
                // false.
                flg = setCharacterStream(setter, rd);
            }
            // Integer.MAX_VALUE is passed as the length instead of the actual number of
            // characters.
            if (!flg) {
                // JDK1.5の場合は、受け取ったデータKBSIZEを取得して登録
                setter.setCharacterStream(rd, Integer.MAX_VALUE);
            }
        } else {
            // parameterがReader型以外の場合、nullで登録
            setter.setNull(Types.CLOB);
        }
    }

    /**
     * Returns its argument as it is; no Reader is built from the string.
     */
    public Object valueOf(String s) {
        return s;
    }

    /**
     * 引数のReader型でデータの登録をJAVA6向けに行う。
     * @param setter ParameterSetter
     * @param rd Reader
     * @return boolean 成功したか否か。
     */
    private boolean setCharacterStream(ParameterSetter setter, Reader rd) {
        // me stays null only if getMethod throws, and each of those paths returns false first.
        Method me = null;
        try {
            // SecurityException and NoSuchMethodException are both logged at error level and
            // turned into false.
            me = PreparedStatement.class.getMethod("setCharacterStream",
                    new Class[] { int.class, Reader.class });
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
            // The target statement and placeholder index come from the ParameterSetter iBATIS
            // supplied for this parameter.
            PreparedStatement ps = setter.getPreparedStatement();
            int index = setter.getParameterIndex();
            try {
                // An InvocationTargetException wraps an exception thrown by the driver. It is logged
                // and returns false, so the length-taking setCharacterStream is tried next.
                me.invoke(ps, index, rd);
                // Returning true makes setParameter skip the length-based setCharacterStream.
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
        // Called before setCharacterStream, so a missing method is caught here without logging,
        // while setCharacterStream logs its own lookup failures.
        Method me = null;
        try {
            // Repeats the lookup done in setCharacterStream. true means only that
            // setCharacterStream(int, Reader) exists.
            me = PreparedStatement.class.getMethod("setCharacterStream",
                    new Class[] { int.class, Reader.class });
        } catch (SecurityException e) {
            return false;
        } catch (NoSuchMethodException e) {
            return false;
        }
        // The method lookup either returns an object or throws, so reaching this check with a
        // method found gives true.
        if (me != null) {
            return true;
        } else {
            return false;
        }
    }

}
