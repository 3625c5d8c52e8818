/*
 * Wraps a Commons Configuration XMLConfiguration to load, rebuild and save XML settings.
 * copyToBean and copyFromBean use reflection to map JavaBean properties to and from top-level
 * keys. setNode rebuilds the document from an XMLConfigNode tree, turning each node into keys such
 * as "class.method(0)[@name]". copyFromBean and setNode both start by calling load, which clears
 * the configuration and parses an empty root element so that the root tag matches the bean class
 * or root node. Parsing goes through XMLConfigurationImpl, which turns every parser error or
 * warning into an exception and resolves external entities to empty content.
 */
package jp.dalladex.fw.lib.messagen.xml;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * 
 * XMLデータを直感的に操作するインタフェースを提供します。 <br>
 * このクラスでは、{@link XMLConfiguration}を操作し、設定XMLの読み込み、編集、保存を行います。
 */
public class XMLConfigManager {

    /** 設定XMLのデータを保持するXMLConfiguration */
    private XMLConfiguration xmlConfig;

    /**
     * 設定XMLへのパスを指定して、XMLConfigManagerを初期化します。<br>
     * 
     * @param xmlPath
     *            設定XMLへのフルパス
     * @throws ConfigurationException
     *             XMLConfigurationからXMLの読み込み中に問題が発生
     */
    public XMLConfigManager(String xmlPath) throws ConfigurationException {
        // The file is parsed inside the constructor, so the encoding is set only after that read
        // and applies to later saves.
        xmlConfig = new XMLConfigurationImpl(new File(xmlPath));
        xmlConfig.setEncoding("UTF-8");
    }

    /**
     * 設定XMLのパスを指定しないで、XMLConfigManagerを初期化します。<br>
     */
    public XMLConfigManager() {
        // Without a file, this instance is meant to be written through save(StringWriter).
        xmlConfig = new XMLConfigurationImpl();
    }

    /**
     * このマネージャが保持しているXMLの情報をファイルに書き出します。<br>
     * 
     * @throws ConfigurationException
     *             XMLConfigurationからXMLのコンバートまたはファイルへの保存中に問題が発生
     */
    public void save() throws ConfigurationException {
        // Writes to the file given to the path constructor.
        xmlConfig.save();
    }

    /**
     * このマネージャが保持しているXMLの情報を、指定の{@link StringWriter StringWriter}に出力します。<br>
     * 
     * @param writer
     *            設定XMLを出力する{@link StringWriter StringWriter}
     * @throws ConfigurationException
     *             XMLConfigurationからXMLのコンバートまたはファイルへの保存中に問題が発生
     */
    public void save(StringWriter writer) throws ConfigurationException {
        // Serializes the current document into the caller's writer; no file is involved.
        xmlConfig.save(writer);
    }

    /**
     * このマネージャが保持しているXMLの設定を、指定のJavaBeanクラスに基づいて取り出してBeanに変換します。<br>
     * Beanの書き込み可能なプロパティと同じ名前のキーがXMLに存在すれば、その値がBeanに設定されます。
     * 
     * @param beanClass
     *            このマネージャのXML設定をコピーするBeanのクラス
     * @return Beanにコピーした各XML設定が格納されたBeanのインスタンス
     * @throws InstantiationException
     *             Beanのインスタンス生成に失敗
     * @throws IllegalAccessException
     *             コピー中BeanクラスのgetterやsetterでIllegalなアクセス
     * @throws IntrospectionException
     *             Beanのプロパティ情報取得に失敗
     * @throws IllegalArgumentException
     *             XMLの値から情報をBeanに設定する際の不正な引数
     * @throws InvocationTargetException
     *             Beanのgetterやsetterの呼び出しに失敗
     */
    public <T> T copyToBean(final Class<T> beanClass)
            throws InstantiationException, IllegalAccessException,
            IntrospectionException, IllegalArgumentException,
            InvocationTargetException {
        // newInstance needs an accessible no-argument constructor, and any failure in it
        // propagates to the caller.
        T bean = beanClass.newInstance();
        BeanInfo info = Introspector.getBeanInfo(beanClass);

        for (PropertyDescriptor prop : info.getPropertyDescriptors()) {

            Method method = prop.getWriteMethod();
            // Read-only properties such as class have no setter and are skipped. Properties with
            // no matching key are left as constructed.
            if (method != null && xmlConfig.containsKey(prop.getName())) {
                // The stored object is passed to the setter unchanged. Because delimiter parsing
                // is disabled, a value containing commas arrives as a single string.
                Object value = xmlConfig.getProperty(prop.getName());
                method.invoke(bean, value);
            }
        }
        return bean;
    }

    /**
     * 指定のJavaBeanから取り出した読み書き可能なプロパティを、このマネージャが保持しているXMLにコピーします。<br>
     * XMLの内容はBeanのクラス名をルートタグとする空の状態に戻された後、Beanの値で作り直されます。
     * 値がnullのプロパティには空文字列が設定されます。
     * 
     * @param bean
     *            このマネージャのXML設定にコピーするBeanのインスタンス
     * @throws IntrospectionException
     *             Beanのプロパティ情報取得に失敗
     * @throws IllegalAccessException
     *             コピー中BeanクラスのgetterやsetterでIllegalなアクセス
     * @throws InvocationTargetException
     *             Beanのgetterやsetterの呼び出しに失敗
     * @throws ConfigurationException
     *             XMLの初期化に失敗
     * 
     */
    public void copyFromBean(final Object bean) throws ConfigurationException,
            IntrospectionException, IllegalArgumentException,
            IllegalAccessException, InvocationTargetException {

        // XMLをBeanのクラス名をルートタグとする空の状態に戻す
        load(bean.getClass().getSimpleName());

        // The introspected properties include those inherited from superclasses.
        BeanInfo info = Introspector.getBeanInfo(bean.getClass());

        for (PropertyDescriptor prop : info.getPropertyDescriptors()) {

            Method method = prop.getReadMethod();
            // Only properties that have both a getter and a setter are written, matching what
            // copyToBean can restore.
            if (method != null && prop.getWriteMethod() != null) {
                Object value = method.invoke(bean);
                // A null value is stored as "", so copyToBean later restores it as an empty
                // string, not null.
                xmlConfig.setProperty(prop.getName(), (value == null) ? ""
                        : value);
            }
        }
    }

    /**
     * 指定のXMLConfigNodeをルートとするノード構造を基に、XMLの各タグの内容を作成します。<br>
     * XMLの内容はノードの名前をルートタグとする空の状態に戻された後、子ノードの内容で作り直されます。
     * 
     * @param node
     *            ルートにあたるXMLConfigNode
     * @throws ConfigurationException
     *             XMLConfigurationからXMLの読み込み中に問題が発生
     */
    public void setNode(final XMLConfigNode node)
            throws ConfigurationException {

        /** 設定XMLをルートタグだけ持つ状態に戻す */
        load(node.getKey());

        // The root supplies only the root tag name; its children start the keys.
        for (XMLConfigNode childData : node.getNodes()) {
            setXmlConfigValues(childData);
        }
    }

    /**
     * 保持データをクリアし、指定のルートタグだけを持つ白紙の状態でXMLを操作できるようにします。<br>
     * 
     * @param rootTagName
     *            ルートタグの名前
     * @throws ConfigurationException
     *             XMLConfigurationからXMLの読み込み中に問題が発生
     */
    private void load(String rootTagName) throws ConfigurationException {

        /** 設定XMLのデータをクリア */
        xmlConfig.clear();

        /** 注意 : ルートタグはまだ空っぽの状態にしておく */
        String rootTag = String.format("<%s></%s>", rootTagName, rootTagName);
        // Loading a document with an empty root element sets the root tag name. The bytes are
        // UTF-8, the encoding the parser assumes for a document without a declaration.
        xmlConfig.load(new ByteArrayInputStream(rootTag.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * 指定のXMLConfigNodeを追加します。<br>
     * node.getNodes()で取得できる子ノードが存在すれば、再帰処理します。
     * 
     * @param node
     *            追加する{@link XMLConfigNode}オブジェクト
     */
    private void setXmlConfigValues(final XMLConfigNode node) {

        /** ノードをXMLConfigに追加 */
        String tagKey = node.getKey();

        // The element is created from its dotted ancestor names plus its own index, but ancestor
        // indices are not in the key. For example, a method node under class gives
        // "class.method(0)".
        if (node.getParentNode() != null) {
            xmlConfig.addProperty(String.format("%s(%d)", tagKey, node
                    .getKeyIndex()), node.getValue());
        }

        // HashMap iteration makes the order of the attributes in the output unpredictable.
        for (String attrName : node.getAttrs().keySet()) {
            xmlConfig.addProperty(String.format("%s(%d)[@%s]", tagKey, node
                    .getKeyIndex(), attrName), node.getAttrs().get(attrName));
        }

        // Children are added depth first, after their parent's element and attributes.
        for (XMLConfigNode childData : node.getNodes()) {
            setXmlConfigValues(childData);
        }
    }

    /**
     * 内部で設定を処理するXMLConfigurationクラス。 XML解析時のエラーや警告を例外として扱います。
     */
    protected class XMLConfigurationImpl extends XMLConfiguration {

        /** シリアライズバージョン */
        private static final long serialVersionUID = 1L;

        /**
         * 新規{@link XMLConfiguration XMLConfiguration}を初期化します。<br>
         */
        public XMLConfigurationImpl() {
            super();
        }

        /**
         * 指定の設定XMLを元に、新規{@link XMLConfiguration XMLConfiguration}を初期化します。 <br>
         * 
         * @param file
         *            設定XMLファイルを指すFileオブジェクト
         * @throws ConfigurationException
         *             XMLConfigurationからXMLの読み込み中に問題が発生
         */
        public XMLConfigurationImpl(final File file)
                throws ConfigurationException {
            super(file);
        }

        /**
         * 値をカンマで複数の値に分割しないよう、区切り文字の解析を常に無効とします。
         */
        @Override
        public boolean isDelimiterParsingDisabled() {
            // Returns true whatever a setter was told, so commas never split a value.
            return true;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected DocumentBuilder createDocumentBuilder()
                throws ParserConfigurationException {
            DocumentBuilder docBuilder = super.createDocumentBuilder();

            // Without this handler, the parser's default handling of errors and warnings would
            // apply. With it, they stop the load.
            docBuilder.setErrorHandler(new XMLConfigErrorHandler());
            // 外部エンティティは読み込まない
            docBuilder.setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(String publicId, String systemId) {
                    // Every external entity, including a DTD, resolves to empty text, so parsing
                    // never fetches outside resources.
                    return new InputSource(new StringReader(""));
                }
            });
            return docBuilder;
        }
    }

    /**
     * XMLの解析時のエラーに対応するErrorHandlerクラス。警告も含めすべて例外として扱います。
     */
    protected class XMLConfigErrorHandler implements ErrorHandler {
        /**
         * @throws SAXException
         *             明らかな誤り
         */
        public void error(SAXParseException e) throws SAXException {
            // Rethrowing aborts the parse instead of continuing with a partial document.
            throw e;
        }

        /**
         * @throws SAXException
         *             致命的な誤り
         */
        public void fatalError(SAXParseException e) throws SAXException {
            throw e;
        }

        /**
         * @throws SAXException
         *             軽微な誤り
         */
        public void warning(SAXParseException e) throws SAXException {
            // Warnings are rethrown too, so even a minor issue stops the load.
            throw e;
        }
    }
}
