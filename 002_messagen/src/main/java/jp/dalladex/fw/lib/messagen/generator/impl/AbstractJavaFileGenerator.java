/*
 * Writes one Java source file from a list of key/value entries. init turns the package name into a
 * directory under the configured output root and creates that directory if it is missing. It then
 * opens a writer on "<className>.java" in the configured encoding and records the indent. generate
 * writes the package line, a header comment, and the type declaration whose modifiers come from
 * getFileType. It then writes the body supplied by writeKeyAndValues and the closing brace, and
 * closes the writer. init must run before generate, because generate uses the writer and names
 * that init sets. Failures in either step go to the subclass's handleException.
 */
package jp.dalladex.fw.lib.messagen.generator.impl;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import jp.dalladex.fw.lib.messagen.common.Const;
import jp.dalladex.fw.lib.messagen.exception.GenerateFailedException;
import jp.dalladex.fw.lib.messagen.generator.Generator;
import jp.dalladex.fw.lib.messagen.generator.InputBean;
import jp.dalladex.fw.lib.messagen.generator.KeyAndValue;

/**
 * Javaファイルの生成機能を実装する抽象クラスです。<br>
 * このクラスは、{@link Generator}インタフェースを実装しています。<br>
 *
 */
public abstract class AbstractJavaFileGenerator implements Generator {
    
    /**
     * Javaファイルの出力先Writer
     */
    protected PrintWriter writer;
    
    /**
     * Javaファイルの出力先ディレクトリ
     */
    protected File outputDir;
    
    /**
     * Javaファイルののパッケージ名
     */
    protected String packageName;
    
    /**
     * Javaファイルのクラス名
     */
    protected String className;
    
    /**
     * 出力されたJavaファイルのフルパス
     */
    private String outputFilePath;
    
    /**
     * 出力するJavaファイルで使用するインデント文字列
     */
    protected String indent = Const.TAB;
    
    /**
     * {@inheritDoc}<br>
     */
    public void init(InputBean input) throws GenerateFailedException {
        try {
            // Beanから必要情報を取得
            File parentDir = new File(input.getKeyClassOutputDir());
            this.packageName = input.getKeyClassPackageName();
            this.className = input.getKeyClassName();
            
            // ファイル出力先を作成してwriterを開く
            this.outputDir = new File(parentDir, packageName.replaceAll("\\.", "/"));
            if (!outputDir.exists()) {
                // mkdirs also creates any missing parent directories between the root and the
                // package directory.
                outputDir.mkdirs();
            }
            File outputFile = new File(outputDir, className + ".java");
            outputFilePath = outputFile.getPath();
            
            // This PrintWriter constructor creates or truncates the file. An unknown encoding name
            // raises UnsupportedEncodingException, which is an IOException, so it also reaches
            // handleException.
            this.writer = new PrintWriter(outputFile, input.getKeyClassEncoding());
            // The indent from the input replaces the TAB default before any formatln call uses it.
            this.indent = input.getIndent();
        } catch (IOException e) {
            handleException(e);
        }
    }
    
    /**
     * 引数の例外をハンドリングします。
     */
    protected abstract void handleException(Throwable e) throws GenerateFailedException;
    
    /**
     * {@inheritDoc}<br>
     */
    public void generate(List<KeyAndValue> kvs) throws GenerateFailedException {
        try {
            // formatln adds its own %n, so the %n here leaves a blank line after the package
            // statement.
            formatln("package %s;%n", packageName);
            formatln("/** This file was automatically generated. */");
            formatln("public %s %s {", getFileType(), className);
            writeKeyAndValues(kvs);
            formatln("}");
            writer.flush();
            writer.close();
        } catch (Exception e) {
            // The writer is closed before the exception is handed on, so a failure in the subclass
            // body still releases the file.
            writer.close();
            handleException(e);
        }
    }
    /**
     * 出力されたJavaファイルのフルパスを取得します。<br>
     * @return 出力されたJavaファイルのパス
     */
    public String getOutputFilePath() {
        return outputFilePath;
    }
    /**
     * Javaファイルの型宣言に使用する修飾子と種類を表す文字列を返します。
     * 例)final class
     */
    protected abstract String getFileType();
    
    protected abstract void writeKeyAndValues(List<KeyAndValue> kvs);
    
    /**
     * Every call ends exactly one line. The text is used as a format string, so any literal
     * percent sign in it must be written as %%.
     */
    protected void formatln(final String format, final Object... args) {
        writer.format(format + "%n", args);
    }
}
