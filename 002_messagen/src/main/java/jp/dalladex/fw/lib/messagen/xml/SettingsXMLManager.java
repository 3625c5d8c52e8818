/*
 * Links the application's InputBean settings to two XML forms. A manager bound to a settings file
 * at construction loads the bean from that XML and saves the bean back to it. getAnnotationStream
 * builds an XLSBeans annotation-definition document in memory. That document states which sheet,
 * table label and column labels map onto MessageDefinitionSheet and MessageDefinitionRecord. It is
 * built as a tree of SettingsXMLNode subclasses whose setProperties reads the InputBean while the
 * node is being constructed. The finished tree goes to a fresh, file-less XMLConfigManager, is
 * serialized to a string, and is returned as UTF-8 bytes.
 */
package jp.dalladex.fw.lib.messagen.xml;

import java.beans.IntrospectionException;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;

import jp.dalladex.fw.lib.messagen.bean.MessageDefinitionRecord;
import jp.dalladex.fw.lib.messagen.bean.MessageDefinitionSheet;
import jp.dalladex.fw.lib.messagen.generator.InputBean;

import com.github.takezoe.xlsbeans.annotation.Column;
import com.github.takezoe.xlsbeans.annotation.HorizontalRecords;
import com.github.takezoe.xlsbeans.annotation.Sheet;

import org.apache.commons.configuration.ConfigurationException;

/**
 * 
 * アプリケーション上での操作に対応するSettings XMLの操作を行います。 <br>
 * 
 */
public class SettingsXMLManager {

    /** {@link InputBean}の設定を保持しているXMLを管理するXMLConfig */
    private XMLConfigManager inputXmlMgr = null;

    /**
     * 指定したパスのXMLで{@link XMLConfigManager}を初期化します。<br>
     * 
     * @param xmlPath
     *            設定XMLファイルのパス
     * @throws ConfigurationException
     *             設定XMLの読み込みに失敗
     */
    public SettingsXMLManager(String xmlPath) throws ConfigurationException {
        // The settings file is read at once, and a parse failure surfaces here as
        // ConfigurationException.
        inputXmlMgr = new XMLConfigManager(xmlPath);
    }

    /**
     * 保持しているSettings XMLからInputBeanを復元して取得します。<br>
     * 
     * @return SettingsXMLからコピーされたInputBean
     * @throws IllegalArgumentException
     *             XMLの値から情報をBeanに設定する際の不正な引数
     * @throws InstantiationException
     *             Beanのインスタンス生成に失敗
     * @throws IllegalAccessException
     *             コピー中BeanクラスのgetterやsetterでIllegalなアクセス
     * @throws IntrospectionException
     *             Beanのプロパティ情報取得に失敗
     * @throws InvocationTargetException
     *             Beanのgetterやsetterの呼び出しに失敗
     */
    public InputBean loadInputBean() throws IllegalArgumentException,
            InstantiationException, IllegalAccessException,
            IntrospectionException, InvocationTargetException {
        // Only bean properties that have a setter and a matching top-level XML key are filled;
        // other properties keep the values they get when the bean is constructed.
        return inputXmlMgr.copyToBean(InputBean.class);
    }

    /**
     * 保持しているSettings XMLにInputBeanの内容を保存することで設定を更新します。<br>
     * 
     * @param input
     *            SettingsXMLに保存するInputBeanのインスタンス
     * @throws ConfigurationException
     *             XMLConfigからXMLの読み込み、または保存に失敗
     * @throws IllegalArgumentException
     *             XMLの値から情報をBeanに設定する際の不正な引数
     * @throws IntrospectionException
     *             Beanのプロパティ情報取得に失敗
     * @throws IllegalAccessException
     *             コピー中BeanクラスのgetterやsetterでIllegalなアクセス
     * @throws InvocationTargetException
     *             Beanのgetterやsetterの呼び出しに失敗
     */
    public void saveInputBean(InputBean input) throws ConfigurationException,
            IllegalArgumentException, IntrospectionException,
            IllegalAccessException, InvocationTargetException {
        // copyFromBean resets the XML to a root named after the bean's class and rewrites it from
        // the bean. save must follow it, or the file keeps its old contents.
        inputXmlMgr.copyFromBean(input);
        inputXmlMgr.save();
    }

    /**
     * XLSBeansの使用するannotationクラスを設定するXMLデータからストリームを取得します。<br>
     * 
     * @param input
     *            アプリケーション上の設定に基づいて設定XMLを保持するInputBeanのインスタンス
     * @return annotationクラスを設定するXMLデータに対応するストリーム
     * @throws ConfigurationException
     *             InputBeanからXMLへのコピーに失敗
     * @throws UnsupportedEncodingException
     *             指定された文字コードをサポートしてない
     */
    public InputStream getAnnotationStream(final InputBean input)
            throws ConfigurationException, UnsupportedEncodingException {
        // This manager has no file, so it is only serialized to the string writer below.
        XMLConfigManager manager = new XMLConfigManager();

        // The root is named "annotations". Because it has no parent, it adds no prefix to the keys
        // of the nodes under it.
        SettingsXMLNode root = new SettingsXMLNode("annotations", input);

        /** クラスレベルのアノテーションの設定をセットアップ */
        root.addNode(new SettingsXMLNode("class", input) {
            @Override
            public void setProperties() {
                addNameAttr(MessageDefinitionSheet.class.getName());
                // The Sheet annotation is added only when a sheet name is set, and its regex
                // attribute holds the quoted name, for example 'Messages'.
                if (getInput().getXlsSheetName() != null) {
                    addNode(new SettingsXMLNode("annotation", getInput()) {
                        @Override
                        public void setProperties() {
                            addNameAttr(Sheet.class.getName());
                            addNode(new SettingsXMLNode("attribute",
                                    getInput()) {
                                @Override
                                public void setProperties() {
                                    addNameAttr("regex");
                                    setString(getInput().getXlsSheetName());
                                }
                            });
                        }
                    });
                }

                /** XLS側のタイトル行がある場合、このメソッドにアノテーションを追加 */
                if (getInput().getXlsTitleName() != null) {
                    addNode(new SettingsXMLNode("method", getInput()) {
                        @Override
                        public void setProperties() {
                            addNameAttr("setRecords");
                            addNode(new SettingsXMLNode("annotation",
                                    getInput()) {
                                @Override
                                public void setProperties() {
                                    addNameAttr(HorizontalRecords.class
                                            .getName());
                                    addNode(new SettingsXMLNode("attribute",
                                            getInput()) {
                                        @Override
                                        public void setProperties() {
                                            addNameAttr("tableLabel");
                                            setString(getInput()
                                                    .getXlsTitleName());
                                        }
                                    });
                                    addNode(new SettingsXMLNode("attribute",
                                            getInput()) {
                                        @Override
                                        public void setProperties() {
                                            addNameAttr("recordClass");
                                            // setValue is used instead of setString, so this text
                                            // is written without quotes, e.g.
                                            // @jp.dalladex.fw.lib.messagen.bean.MessageDefinitionRecord@class.
                                            setValue(String.format(
                                                    "@%s@class",
                                                    MessageDefinitionRecord.class
                                                            .getName()));
                                        }
                                    });
                                    addNode(new SettingsXMLNode("attribute",
                                            getInput()) {
                                        @Override
                                        public void setProperties() {
                                            addNameAttr("range");
                                            // Like recordClass, this value is written unquoted.
                                            setValue("21");
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            }
        });

        /** MessageDefinitionRecordクラスのannotationをセットアップ */
        root.addNode(new SettingsXMLNode("class", input) {
            @Override
            public void setProperties() {
                addNameAttr(MessageDefinitionRecord.class.getName());
                // addColNode writes nothing for a null or empty column name. The id and message
                // columns are marked required; every other column is marked optional.
                addColNode("setIndex", getInput().getIndexColumnName(), true);
                addColNode("setId", getInput().getIdColumnName(), false);
                addColNode("setSource", getInput().getSourceColumnName(), true);
                addColNode("setDestination",
                        getInput().getDestinationColumnName(), true);
                addColNode("setErrorLevel", getInput()
                        .getErrorLevelColumnName(), true);
                addColNode("setMessage", getInput().getMessageColumnName(),
                        false);
                addColNode("setParameter", getInput()
                        .getParameterColumnName(), true);
                addColNode("setComment", getInput().getCommentColumnName(),
                        true);
            }
        });

        /** 各クラスの設定をセットアップしたら、XMLConfigManagerに設定 */
        manager.setNode(root);
        // The whole document is serialized into memory; no file is written.
        StringWriter writer = new StringWriter();
        manager.save(writer);

        /** 出力したXMLをバイトストリームに変換してリターン */
        return new ByteArrayInputStream(writer.toString().getBytes("UTF-8"));
    }

    /**
     * Settings XMLで複雑な値を設定するために使用するNodeクラス。
     */
    private class SettingsXMLNode extends XMLConfigNode {
        /** 設定内容を反映しているInputBeanのインスタンス */
        private InputBean input;

        /**
         * XMLのタグ名で初期化します。<br>
         * 
         * @param tagName
         *            このノードに対応するXMLタグの名前
         * @param input
         *            設定内容を反映しているInputBeanのインスタンス
         */
        public SettingsXMLNode(String tagName, InputBean input) {
            super(tagName);
            this.input = input;
            // setProperties runs last in the constructor, after input is assigned. An overriding
            // subclass must therefore get its data through getInput and not through its own
            // fields, which are not yet initialized when it runs.
            this.setProperties();
        }

        /**
         * 設定内容に基づいてこのノードのテキストや属性、子階層の値を設定してください。<br>
         * このメソッドはSettingsXMLNode初期化時に自動で呼び出されます。
         */
        public void setProperties() {
        }

        /**
         * 設定内容を反映しているInputBeanのインスタンスを取得します。<br>
         * 
         * @return この{@link SettingsXMLNode SettingsXMLNode}に設定された{@link InputBean}のインスタンス
         */
        public InputBean getInput() {
            return input;
        }

        /**
         * テキスト内容として指定された文字列をシングルクォートで囲み、このノードに設定します。<br>
         * 
         * @param value
         *            このノードのテキスト内容に対応する文字列
         */
        public void setString(String value) {
            // The value is wrapped in single quotes with nothing else changed, so Sheet1 becomes
            // 'Sheet1'.
            setValue(String.format("'%s'", value));
        }

        /**
         * 各タグに属性を付ける際の名前を指定するために使われます。<br>
         * 指定の文字列を"name"属性値として、このノードに設定します。
         * 
         * @param value
         *            name属性に設定する値
         */
        public void addNameAttr(String value) {
            addAttr("name", value);
        }

        /**
         * InputBeanの特定のフィールドに対応するカラムの情報をタグに設定します。<br>
         * 以下のような形で、カラムの情報を追加します。
         * 
         * <PRE>
         * <code>
         * <method name="methodName">
         *   <annotation name="com.github.takezoe.xlsbeans.annotation.Column">
         *   <attribute name="columnName">'columnName'</attribute>
         *   <attribute name="optional">true</attribute>
         *   </annotation>
         * </method>
         * </code>
         * </PRE>
         * 
         * @param methodName
         *            カラムのsetterメソッドの名前
         * @param columnName
         *            カラムに対応づけられるXLSの列のラベル名
         * @param optional
         *            TRUEの場合、@Column(optional=true)が設定されます
         */
        public void addColNode(final String methodName,
                final String columnName, final boolean optional) {
            // With no column label there is no method node, so that setter gets no Column
            // annotation.
            if (columnName == null || columnName.equals("")) {
                return;
            }
            // Attaching the child before adding its attributes is fine, because addNode reads only
            // the tag name and keys are built later.
            XMLConfigNode method = new XMLConfigNode("method");
            this.addNode(method);
            method.addAttr("name", methodName);

            XMLConfigNode annotation = new XMLConfigNode("annotation");
            method.addNode(annotation);
            annotation.addAttr("name", Column.class.getName());

            XMLConfigNode attribute = new XMLConfigNode("attribute");
            annotation.addNode(attribute);
            attribute.addAttr("name", "columnName");
            // The label is quoted in the same way as setString.
            attribute.setValue(String.format("'%s'", columnName));

            // When present, the optional attribute is the annotation's second "attribute" child,
            // so its key index is 1.
            if (optional) {
                attribute = new XMLConfigNode("attribute");
                annotation.addNode(attribute);
                attribute.addAttr("name", "optional");
                attribute.setValue("true");
            }
        }
    }
}
