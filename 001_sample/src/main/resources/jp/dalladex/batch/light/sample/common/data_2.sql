-- データソース2の初期データ
MERGE INTO user_mst (user_id, user_pw, user_name, del_flg) KEY (user_id) VALUES (1, 'db2-pass1', '山田太郎', '0');
MERGE INTO user_mst (user_id, user_pw, user_name, del_flg) KEY (user_id) VALUES (2, 'db2-pass2', '鈴木花子', '0');
