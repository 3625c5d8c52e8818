-- データソース1の初期データ
MERGE INTO user_mst (user_id, user_pw, user_name, del_flg) KEY (user_id) VALUES (1, 'pass1', '山田太郎', '0');
MERGE INTO user_mst (user_id, user_pw, user_name, del_flg) KEY (user_id) VALUES (2, 'pass2', '鈴木花子', '0');
MERGE INTO hanyou_mst (mst_div, mst_sub_div, cd, name, ryakunm1, display_order) KEY (mst_div, cd) VALUES ('01', '00', '1', '北海道', '北', 1);
MERGE INTO hanyou_mst (mst_div, mst_sub_div, cd, name, ryakunm1, display_order) KEY (mst_div, cd) VALUES ('01', '00', '2', '青森県', '青', 2);
MERGE INTO hanyou_mst (mst_div, mst_sub_div, cd, name, ryakunm1, display_order) KEY (mst_div, cd) VALUES ('01', '00', '3', '岩手県', '岩', 3);
MERGE INTO hanyou_mst (mst_div, mst_sub_div, cd, name, ryakunm1, display_order) KEY (mst_div, cd) VALUES ('01', '00', '4', '宮城県', '宮', 4);
MERGE INTO hanyou_mst (mst_div, mst_sub_div, cd, name, ryakunm1, display_order) KEY (mst_div, cd) VALUES ('01', '00', '5', '秋田県', '秋', 5);
MERGE INTO hanyou_mst (mst_div, mst_sub_div, cd, name, ryakunm1, display_order) KEY (mst_div, cd) VALUES ('01', '00', '6', '山形県', '山', 6);
