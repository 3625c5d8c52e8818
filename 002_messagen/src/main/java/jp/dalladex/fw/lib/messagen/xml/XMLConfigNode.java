/*
 * A mutable tree node for one XML element, holding its tag name, text value, attributes and
 * ordered children, which XMLConfigManager.setNode turns into configuration keys. addNode links a
 * child to its parent and sets its keyIndex to the number of same-named siblings already present.
 * getKey walks up the parents to build a dotted path that leaves out the topmost root. A node's
 * key depends on where it is attached, so it is meaningful only after addNode.
 */
package jp.dalladex.fw.lib.messagen.xml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 
 * XMLConfigManagerの内部で、XMLConfigurationへ設定値を直接セットするためのNodeクラス。 <br>
 */
public class XMLConfigNode {

    /** 設定XMLに保存されているタグの名前 */
    private String name;

    /** このNodeが保持する値 */
    private String value;

    /** XMLタグに設定されている属性のマップ */
    private HashMap<String, String> attrs;

    /** 子階層の設定値を保持するNodeのリスト */
    private List<XMLConfigNode> nodes;

    /** このノードの親ノード */
    private XMLConfigNode parentNode;

    /** 同じ名前のタグが同じ階層に存在する場合のキーの指定に使用されるインデックス */
    private int keyIndex = 0;

    /**
     * タグの名前を指定して{@link XMLConfigNode}インスタンスを初期化します。 <br>
     * name以外の値を設定するにはgetterやsetterを使用してください。
     * 
     * @param tagName
     *            XMLConfigurationの設定を行う際に使用されるタグの名前
     */
    public XMLConfigNode(String tagName) {
        name = tagName;
        attrs = new HashMap<String, String>();
        nodes = new ArrayList<XMLConfigNode>();
    }

    /**
     * このNodeに対するキーを取得します。<br>
     * "Parent.Child.Subchild"のような階層的なキー表記で返されます。 Settings XMLデータ構造のルートにあたる暗黙的なキーは除かれます。
     * 
     * @return "親階層.親階層.自分のキー"のような形式でValueにアクセスするためのキー文字列
     */
    public String getKey() {

        // A null name yields an empty key segment.
        String nameValue = (name != null) ? name : "";
        String result = null;

        // The node itself and its direct children use their bare names. For annotations > class >
        // method, class has key "class" and method has key "class.method".
        if (parentNode == null || parentNode.getParentNode() == null) {
            result = nameValue;
        } else {
            result = String.format("%s.%s", parentNode.getKey(), nameValue);
        }
        return result;
    }

    /**
     * このノードに対応するXMLのタグに設定されるテキストの内容を文字列で保持します。<br>
     * XLSのラベル名やパラメータなど、タグのテキスト値に対応します。
     * 
     * @param value
     *            XMLの要素のテキストに対応する文字列
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * このノードに対応するXMLのテキスト内容を文字列で取得します。<br>
     * 設定されていない場合はnullを返します。
     * 
     * @return 要素のテキストとして設定されている文字列
     */
    public String getValue() {
        return value;
    }

    /**
     * この要素のタグに設定された属性をMapとして取得します。<br>
     * 設定された属性が存在しない場合、空のMapを返します。
     * 
     * @return このノードに設定された属性のMap
     */
    public HashMap<String, String> getAttrs() {
        // Returns the live map, so changes made through it change this node.
        return attrs;
    }

    /**
     * このノードに対する属性を追加、変更します。<br>
     * 指定値と同じ名前の属性が既に設定されていた場合、 既存の属性の値は上書きされます。属性の追加順序は保持されません。
     * 
     * @param attrName
     *            属性の名前
     * @param attrValue
     *            属性の値
     */
    public void addAttr(String attrName, String attrValue) {
        attrs.put(attrName, attrValue);
    }

    /**
     * このノードの子階層にあたる{@link XMLConfigNode}を取得します。<br>
     * 子階層の要素は順序が保持され、それらはXML内容の上のタグから順番に設定されます。
     * 
     * @return このノードの子ノードのリスト
     */
    public List<XMLConfigNode> getNodes() {
        // Returns the live list, so nodes added directly to it skip the parent and index setup
        // done by addNode.
        return nodes;
    }

    /**
     * 指定した{@link XMLConfigNode}をこのノードの子ノードの末尾に追加します。<br>
     * 同じ名前の子ノードが既に存在する場合、その数が追加するノードのインデックスになります。
     * 
     * @param node
     *            子階層に追加する{@link XMLConfigNode}
     */
    public void addNode(XMLConfigNode node) {

        node.parentNode = this;

        // The index counts earlier same-named siblings. The first "attribute" child gets 0 and the
        // third gets 2.
        for (XMLConfigNode exstData : nodes) {
            // Objects.equals also treats two null names as equal.
            if (Objects.equals(exstData.name, node.name)) {
                node.keyIndex++;
            }
        }
        nodes.add(node);
    }

    /**
     * このノードを子要素とする上位のノードを取得します。
     * 
     * @return このノードの親階層にあたるNode
     */
    public XMLConfigNode getParentNode() {
        return parentNode;
    }

    /**
     * このノードを識別するXMLConfigにおける属性を設定する際のインデックスです。<br>
     * 同じ親の下に同じ名前のタグがあるときに、設定XMLに設定すべきインデックスを指します。
     * 
     * @return 同じ親の下で先に追加された同じ名前のタグの数
     */
    public int getKeyIndex() {
        return keyIndex;
    }
}
