/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.file.dao.csv;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import jp.dalladex.fw.file.dao.FileLineWriter;
import jp.dalladex.fw.file.dao.FileUpdateDAO;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * UTF-8のCSVファイルを書き込むFileUpdateDAO。行クラスのフィールドの値を順に1行に書き込む。
 */
public class CSVFileUpdateDAO implements FileUpdateDAO {

    public <T> FileLineWriter<T> execute(String fileName, Class<T> clazz) {
        try {
            CSVPrinter printer = CSVFormat.DEFAULT.builder().setRecordSeparator('\n').build()
                    .print(Files.newBufferedWriter(Paths.get(fileName), StandardCharsets.UTF_8));
            return new CSVLineWriter<T>(printer, CSVColumns.of(clazz));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 行クラスをCSVの行として書き込む。
     */
    private static class CSVLineWriter<T> implements FileLineWriter<T> {

        private final CSVPrinter printer;

        private final List<String> columns;

        CSVLineWriter(CSVPrinter printer, List<String> columns) {
            this.printer = printer;
            this.columns = columns;
        }

        public void printHeaderLine(List<String> headerLine) {
            try {
                for (String line : headerLine) {
                    printer.getOut().append(line).append('\n');
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        public void printDataLine(T t) {
            BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(t);
            List<Object> values = new ArrayList<Object>();
            for (String column : columns) {
                values.add(wrapper.getPropertyValue(column));
            }
            try {
                printer.printRecord(values);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        public void closeFile() {
            try {
                printer.close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
