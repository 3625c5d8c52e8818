/*
 * Writes message entries to a .properties file with Commons Configuration. init resolves the
 * output directory and creates it if needed, then binds a configuration to the target file. It
 * disables value splitting, attaches a new layout, empties the configuration and sets a header
 * comment. generate adds each entry through addAsProperty and then saves the whole configuration
 * to that file in the encoding init recorded. Any failure in either step becomes
 * GenerateFailedException with code ERR017, and init must run first.
 */
package jp.dalladex.fw.lib.messagen.generator.impl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import jp.dalladex.fw.lib.messagen.exception.GenerateFailedException;
import jp.dalladex.fw.lib.messagen.generator.Generator;
import jp.dalladex.fw.lib.messagen.generator.InputBean;
import jp.dalladex.fw.lib.messagen.generator.KeyAndValue;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.PropertiesConfigurationLayout;

/**
 * .propertiesファイルを生成する機能を実装します。 <br>
 * このクラスは、{@link Generator}インタフェースを実装しています。 <br>
 *
 */
public class PropertiesGenerator implements Generator {
    
    /** 出力対象のプロパティ設定 */
    protected PropertiesConfiguration config;
    
    /** 出力したプロパティの文字コード */
    private String encoding;
    
    /** 出力したプロパティファイルのフルパス */
    private String outputFilePath;
    
    /**
     * {@inheritDoc}<br>
     */
    public void init(InputBean input) throws GenerateFailedException {
        try {
            // Beanから必要情報を取得
            File dir = new File(input.getPropertyFileOutputDir());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File outputFile = new File(dir, input.getPropertyFileBaseName() + ".properties");
            outputFilePath = outputFile.getPath();
            
            this.encoding = input.getPropertyFileEncoding();
            
            // 設定ファイルを読み込み、レイアウトを設定
            config = new PropertiesConfiguration(outputFile);
            // With splitting disabled, a value containing commas stays one string instead of
            // becoming a list.
            config.setDelimiterParsingDisabled(true);
            PropertiesConfigurationLayout layout =
                new PropertiesConfigurationLayout(this.config);
            // A new layout replaces the one filled while loading, and clear then drops the loaded
            // properties, so the output holds only the entries from this run.
            config.setLayout(layout);
            config.clear();
            
            layout.setHeaderComment("This file was automatically gererated.");
        } catch (Exception e) {
            throw new GenerateFailedException("ERR017", e);
        }
    }
    /**
     * {@link KeyAndValue}クラスのインスタンスを設定に追加します。<br>
     * 設定ファイルに既に同じキーが存在する場合は追加されません。
     * @param kv 設定に追加する対象のKeyAndValueクラスのインスタンス
     */
    protected void addAsProperty(KeyAndValue kv) {
        PropertiesConfigurationLayout layout = this.config.getLayout();
        
        String key = kv.getEscapedKey();
        // The escaped key is used both for the duplicate check and for storing the entry. Empty
        // keys are skipped, and a key already added keeps its first value and comment.
        if (!"".equals(key) && !this.config.containsKey(key)) {
            if (kv.getComment() != null) {
                // Continuation lines of a multi-line comment get a "# " prefix, so "a\nb" becomes
                // "a\n# b". A comment that is empty but not null is still set.
                String comment = kv.getComment().replace("\n", "\n# ");
                layout.setComment(key, comment);
            }
            config.addProperty(key, kv.getValue());
            
        }
    }
    
    /**
     * {@inheritDoc}<br>
     */
    public void generate(List<KeyAndValue> kvs) throws GenerateFailedException {
        try {
            for (KeyAndValue kv : kvs) {
                addAsProperty(kv);
            }
            
            // The stream targets the file bound in init, and try-with-resources closes it even
            // when save fails.
            try (FileOutputStream strm = new FileOutputStream(this.config.getFile())) {
                this.config.save(strm, this.encoding);
                strm.flush();
            }
            
        } catch (Exception e) {
            throw new GenerateFailedException("ERR017", e);
        }
    }
    /**
     * 出力したプロパティのフルパスを取得します。<br>
     * @return {@link #outputFilePath}
     */
    public String getOutputFilePath() {
        return outputFilePath;
    }
}
