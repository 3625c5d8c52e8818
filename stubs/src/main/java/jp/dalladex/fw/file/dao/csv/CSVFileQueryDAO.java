/*
 * バッチフレームワークのスタンドイン（スタブ）。サンプルが呼ぶメンバのみを持つ。
 */
package jp.dalladex.fw.file.dao.csv;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.List;

import jp.dalladex.fw.file.dao.FileLineIterator;
import jp.dalladex.fw.file.dao.FileQueryDAO;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * UTF-8のCSVファイルを読み込むFileQueryDAO。各行の値を順に行クラスのフィールドへ設定する。
 */
public class CSVFileQueryDAO implements FileQueryDAO {

    public <T> FileLineIterator<T> execute(String fileName, Class<T> clazz) {
        try {
            CSVParser parser = CSVFormat.DEFAULT.parse(
                    Files.newBufferedReader(Paths.get(fileName), StandardCharsets.UTF_8));
            return new CSVLineIterator<T>(parser, clazz);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * CSVの行を行クラスとして返すイテレータ。
     */
    private static class CSVLineIterator<T> implements FileLineIterator<T> {

        private final CSVParser parser;

        private final Iterator<CSVRecord> records;

        private final Class<T> clazz;

        private final List<String> columns;

        CSVLineIterator(CSVParser parser, Class<T> clazz) {
            this.parser = parser;
            this.records = parser.iterator();
            this.clazz = clazz;
            this.columns = CSVColumns.of(clazz);
        }

        public boolean hasNext() {
            return records.hasNext();
        }

        public T next() {
            CSVRecord record = records.next();
            T line = BeanUtils.instantiateClass(clazz);
            BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(line);
            for (int i = 0; i < record.size() && i < columns.size(); i++) {
                wrapper.setPropertyValue(columns.get(i), record.get(i));
            }
            return line;
        }

        public void closeFile() {
            try {
                parser.close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
