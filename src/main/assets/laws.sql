-- Sample law books, made up. LAW_DETAILS is Arabic, LAWS_DETAILS_ENG English, with the same IDs.
-- IDs are dotted paths and PARENT is the ID less its last part; the laws (TYPE 1) have PARENT '1'.
-- TYPE: 1 law, 2 book, 3 section, 4 chapter, 5 branch, 6 numbered items, 7 article, 8 definitions, 9 court.
-- DESCRIPTION is the article's text, the law's history on the law's row, else 'NULL'.
-- ATTACHMENT is 'NULL' or image names joined by '&'. Row 1.0 has no LAW_NUMBER and the rows under it carry 0.
CREATE TABLE LAW_DETAILS (ID TEXT PRIMARY KEY, NAME TEXT, NUMBER TEXT NOT NULL, DESCRIPTION TEXT, PARENT TEXT, TYPE INTEGER, ATTACHMENT TEXT, LAW_NUMBER INTEGER, RANK INTEGER);
CREATE TABLE LAWS_DETAILS_ENG (ID TEXT PRIMARY KEY, NAME TEXT, NUMBER TEXT NOT NULL, DESCRIPTION TEXT, PARENT TEXT, TYPE INTEGER, ATTACHMENT TEXT, LAW_NUMBER INTEGER, RANK INTEGER);
CREATE TABLE LAWS (ID INTEGER PRIMARY KEY, Law_Name_AR TEXT, Law_Name TEXT, Law_Image_AR TEXT, Law_Image TEXT, Is_Public TEXT, NAME TEXT, NUMBER TEXT, PARENT TEXT, TYPE INTEGER, LAW_NUMBER INTEGER, RANK INTEGER);

INSERT INTO LAW_DETAILS VALUES ('1.0', 'الدستور', 'NoData', 'صدر الدستور عام 1971 وعدل عام 2005.', '1', 1, 'NULL', NULL, 1);
INSERT INTO LAW_DETAILS VALUES ('1.0.1', 'الأحكام العامة', 'NoData', 'NULL', '1.0', 3, 'NULL', 0, 1);
INSERT INTO LAW_DETAILS VALUES ('1.0.1.1', 'المادة (1)', '1', 'الدولة ذات سيادة والشعب مصدر السلطات جميعا.', '1.0.1', 7, 'NULL', 0, 1);
INSERT INTO LAW_DETAILS VALUES ('1.0.1.2', 'المادة (2)', '2', 'العدل والمساواة دعامات المجتمع.', '1.0.1', 7, 'NULL', 0, 2);
INSERT INTO LAW_DETAILS VALUES ('1.1', 'القانون المدني', 'NoData', 'صدر بمرسوم عام 1980 وعدل عام 1996.', '1', 1, 'NULL', 1, 2);
INSERT INTO LAW_DETAILS VALUES ('1.1.1', 'الكتاب الأول: الالتزامات', 'NoData', 'NULL', '1.1', 2, 'NULL', 1, 1);
INSERT INTO LAW_DETAILS VALUES ('1.1.1.1', 'الفصل الأول: العقود', 'NoData', 'NULL', '1.1.1', 4, 'NULL', 1, 1);
INSERT INTO LAW_DETAILS VALUES ('1.1.1.1.1', 'المادة (1)', '1', 'ينعقد العقد بتطابق الإيجاب والقبول.', '1.1.1.1', 7, 'NULL', 1, 1);
INSERT INTO LAW_DETAILS VALUES ('1.1.1.1.2', 'المادة (2)', '2', 'نموذج العقد في الصورتين المرفقتين.', '1.1.1.1', 7, 'contract_1.png&contract_2.png', 1, 2);
INSERT INTO LAW_DETAILS VALUES ('1.1.1.1.3', 'المادة (3)', '3', 'لا يلزم العقد إلا طرفيه وورثتهما.', '1.1.1.1', 7, 'NULL', 1, 3);
INSERT INTO LAW_DETAILS VALUES ('1.1.2', 'تعريفات', 'NoData', 'NULL', '1.1', 8, 'NULL', 1, 2);
INSERT INTO LAW_DETAILS VALUES ('1.2', 'قانون العمل', 'NoData', 'صدر عام 1976 لتنظيم علاقات العمل.', '1', 1, 'NULL', 2, 3);
INSERT INTO LAW_DETAILS VALUES ('1.2.1', 'الباب الأول: التوظيف', 'NoData', 'NULL', '1.2', 3, 'NULL', 2, 1);
INSERT INTO LAW_DETAILS VALUES ('1.2.1.1', 'الفرع الأول: الأجور', 'NoData', 'NULL', '1.2.1', 5, 'NULL', 2, 1);
INSERT INTO LAW_DETAILS VALUES ('1.2.1.1.1', 'المادة (1)', '1', 'يدفع الأجر بالعملة الوطنية مرة في الشهر على الأقل.', '1.2.1.1', 7, 'NULL', 2, 1);
INSERT INTO LAW_DETAILS VALUES ('1.2.1.1.2', 'المادة (2)', '2', 'يحتفظ صاحب العمل بسجل لأجور كل عامل.', '1.2.1.1', 7, 'NULL', 2, 2);
INSERT INTO LAW_DETAILS VALUES ('1.2.1.1.3', 'المادة (3)', '3', 'يدفع عن العمل الإضافي أجر أعلى من أجر العمل العادي.', '1.2.1.1', 7, 'NULL', 2, 3);

INSERT INTO LAWS_DETAILS_ENG VALUES ('1.0', 'Constitution', 'NoData', 'The constitution was issued in 1971 and amended in 2005.', '1', 1, 'NULL', NULL, 1);
INSERT INTO LAWS_DETAILS_ENG VALUES ('1.0.1', 'General Provisions', 'NoData', 'NULL', '1.0', 3, 'NULL', 0, 1);
INSERT INTO LAWS_DETAILS_ENG VALUES ('1.0.1.1', 'Article (1)', '1', 'The state is sovereign and the people are the source of all powers.', '1.0.1', 7, 'NULL', 0, 1);
INSERT INTO LAWS_DETAILS_ENG VALUES ('1.0.1.2', 'Article (2)', '2', 'Justice and equality are the pillars of society.', '1.0.1', 7, 'NULL', 0, 2);
INSERT INTO LAWS_DETAILS_ENG VALUES ('1.1', 'Civil Law', 'NoData', 'Issued by decree in 1980 and amended in 1996.', '1', 1, 'NULL', 1, 2);
INSERT INTO LAWS_DETAILS_ENG VALUES ('1.1.1', 'Book One: Obligations', 'NoData', 'NULL', '1.1', 2, 'NULL', 1, 1);
INSERT INTO LAWS_DETAILS_ENG VALUES ('1.1.1.1', 'Chapter One: Contracts', 'NoData', 'NULL', '1.1.1', 4, 'NULL', 1, 1);
INSERT INTO LAWS_DETAILS_ENG VALUES ('1.1.1.1.1', 'Article (1)', '1', 'A contract is formed when an offer meets an acceptance.', '1.1.1.1', 7, 'NULL', 1, 1);
INSERT INTO LAWS_DETAILS_ENG VALUES ('1.1.1.1.2', 'Article (2)', '2', 'The model contract is in the two attached images.', '1.1.1.1', 7, 'contract_1.png&contract_2.png', 1, 2);
INSERT INTO LAWS_DETAILS_ENG VALUES ('1.1.1.1.3', 'Article (3)', '3', 'A contract binds only its parties and their heirs.', '1.1.1.1', 7, 'NULL', 1, 3);
INSERT INTO LAWS_DETAILS_ENG VALUES ('1.1.2', 'Definitions', 'NoData', 'NULL', '1.1', 8, 'NULL', 1, 2);
INSERT INTO LAWS_DETAILS_ENG VALUES ('1.2', 'Labour Law', 'NoData', 'Issued in 1976 to govern work relations.', '1', 1, 'NULL', 2, 3);
INSERT INTO LAWS_DETAILS_ENG VALUES ('1.2.1', 'Section One: Employment', 'NoData', 'NULL', '1.2', 3, 'NULL', 2, 1);
INSERT INTO LAWS_DETAILS_ENG VALUES ('1.2.1.1', 'Branch One: Wages', 'NoData', 'NULL', '1.2.1', 5, 'NULL', 2, 1);
INSERT INTO LAWS_DETAILS_ENG VALUES ('1.2.1.1.1', 'Article (1)', '1', 'The wage is paid in the national currency at least once a month.', '1.2.1.1', 7, 'NULL', 2, 1);
INSERT INTO LAWS_DETAILS_ENG VALUES ('1.2.1.1.2', 'Article (2)', '2', 'The employer keeps a record of wages for every worker.', '1.2.1.1', 7, 'NULL', 2, 2);
INSERT INTO LAWS_DETAILS_ENG VALUES ('1.2.1.1.3', 'Article (3)', '3', 'Overtime work is paid at a higher wage than normal work.', '1.2.1.1', 7, 'NULL', 2, 3);

INSERT INTO LAWS VALUES (0, 'الدستور', 'Constitution', 'NULL', 'NULL', 'true', 'Constitution', 'NoData', '1', 1, NULL, 1);
INSERT INTO LAWS VALUES (1, 'القانون المدني', 'Civil Law', 'book_1', 'book_1', 'true', 'Civil Law', 'NoData', '1', 1, 1, 2);
INSERT INTO LAWS VALUES (2, 'قانون العمل', 'Labour Law', 'book_2', 'book_2', 'true', 'Labour Law', 'NoData', '1', 1, 2, 3);
