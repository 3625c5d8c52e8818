package jp.dalladex.fw.lib.messagen.generator;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.dalladex.fw.lib.messagen.bean.MessageDefinitionRecord;
import jp.dalladex.fw.lib.messagen.bean.MessageDefinitionSheet;
import jp.dalladex.fw.lib.messagen.common.Const;
import jp.dalladex.fw.lib.messagen.exception.XlsLoadFailedException;

import com.github.takezoe.xlsbeans.XLSBeans;

/**
 * XLSのデータを読み込むクラス。
 * <p>
 * XLSの読み込みにはamateras.xlsBeansを利用している。
 * </p>
 */
public class XlsLoader {

    /**
     * Group 1 is the suffix: two lower-case letters, then optionally "_" plus two upper-case
     * letters, then optionally "_" plus a variant of letters and digits. ".+" needs at
     * least one character before the underscore, so a sheet named "_ja" gets no suffix.
     */
    private static Pattern I18N_PATTERN = Pattern.compile(Const.I18N_SUFFIX_REGEX);

    /**
     * All sheets without a recognised suffix share this key in the result map.
     */
    private static String DEFAULT_SUFFIX = "";

    /**
     * XLSを読み込んで、サフィックスごとにキーと値のペアのリストを生成して返す。
     * @param input フロントエンドからの入力を受け取ったBean
     * @param annotationStream アノテーション付きBeanが存在するストリーム
     * @return I18Nサフィックスをキーとした、XLSから読み込んで生成した {@link KeyAndValue}のリストのマップ
     * @throws XlsLoadFailedException XLSの読み込みに失敗した場合
     */
    public static Map<String, List<KeyAndValue>> loadXls(InputBean input, InputStream annotationStream) {

        //Bean群を準備しておく
        String xlsPath = input.getDocPath();
        try (InputStream strm = new FileInputStream(new File(xlsPath))) {
            MessageDefinitionSheet[] sheets =
                new XLSBeans().loadMultiple(strm, annotationStream, MessageDefinitionSheet.class, getFileType(xlsPath));
            // LinkedHashMap keeps the suffixes in the order in which their first sheet appears.
            Map<String, List<KeyAndValue>> kvsMap = new LinkedHashMap<String, List<KeyAndValue>>(); //キーと値のペアリスト
            for (MessageDefinitionSheet sheet : sheets) {
                String suffix = getI18NSuffix(sheet.getSheetName());
                // Sheets with the same suffix are merged, with records appended in sheet order
                // into one list.
                List<KeyAndValue> kvs = kvsMap.get(suffix);
                if (kvs == null) {
                    kvs = new ArrayList<KeyAndValue>();
                }
                for (MessageDefinitionRecord record : sheet.getRecords()) {
                    kvs.add(KeyAndValue.valueOf(record));
                }
                // Putting an existing list back changes nothing. For a new suffix, this is the
                // step that adds it.
                kvsMap.put(suffix, kvs);
            }
            return kvsMap;
        } catch (Exception e) {
            // Any failure, including a null or missing path or a read error, is wrapped as ERR010
            // with the path.
            throw new XlsLoadFailedException("ERR010", e, xlsPath);
        }
    }

    /**
     * XLSファイルの拡張子が.xlsか.xlsxかを判定して、amateras.xlsBeansを使うにあたって正しい種別を返す。
     * @param xlsPath ファイルパス
     * @return ファイルの種別
     */
    protected static String getFileType(String xlsPath) {

        String result = null;
        // Only the text after the last dot counts, and case matters: "a.XLS" yields null, while
        // "a.b.xlsx" yields "xssf".
        int point = xlsPath.lastIndexOf(".");
        if (point != -1) {
            String extension = xlsPath.substring(point + 1);
            if ("xls".equals(extension)) {
                result = "hssf";
            } else if ("xlsx".equals(extension)) {
                result = "xssf";
            }
        }
        return result;
    }

    /**
     * I18Nに対応するためのサフィックスを取得する。
     * <p>
     * XLS中の、シート名に対して、I18Nのルールに従うものはその
     * サフィックス文字列、そうでないものは空文字を返す。
     * </p>
     * <p>
     * 例：MessageDefinition_ja-&gt;ja<br>
     * 　MessageDefinition_ja_JP-&gt;ja_JP<br>
     * 　MessageDefinition_ja_JP_WIN-&gt;ja_JP_WIN<br>
     * 　MessageDefinition-&gt;&lt;EMPTY&gt;
     * </p>
     * <p>
     * 対応するI18Nサフィックスは、下記の3種だけとしている。
     * <ol>
     * <li>言語 （例）ja
     * <li>言語＋国 （例）ja_JP
     * <li>言語＋国＋WIN (例）ja_JP_WIN
     * </ol>
     * </p>
     * <p>
     * 言語は小文字のアルファベット2文字、国コードは大文字のアルファベット2文字、
     * WINはアルファベットまたは数字。
     * </p>
     * @param text XLSのシート名
     * @return サフィックス文字列
     */
    public static String getI18NSuffix(String text) {

        Matcher matcher = I18N_PATTERN.matcher(text);
        // The "$" in the pattern ties the match to the end of the name. group(1) is the suffix
        // without its leading underscore, e.g. "Msg_ja_JP" gives "ja_JP".
        if (matcher.find()) {
            return matcher.group(1);
        }
        return DEFAULT_SUFFIX;
    }
}
