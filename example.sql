-- Course 2 has quizzes 11, 12 and 13; quiz 21 is course 3's and is left out. Feature set 1
-- lists transition t->h (3), duration of e (1, falling back to 2) and mean duration (2).
INSERT INTO mdl_bioauth_feature_sets VALUES (1, '3,1,2');
INSERT INTO mdl_bioauth_keystroke_features VALUES
    (1, 0, 'e', '', 0, 0, 2), (2, 0, 't,h,e', '', 0, 0, NULL), (3, 1, 't', 'h', 0, 1, NULL);
INSERT INTO mdl_quiz VALUES (11, 2), (12, 2), (13, 2), (21, 3);
-- The LMS queues the job with this row.
INSERT INTO mdl_bioauth_quiz_validations (courseid, state) VALUES (2, 1);
INSERT INTO mdl_bioauth_demo_biodata (userid, quizid, data) VALUES
(101,11,'{"keystrokes":[{"keyname":"t","timepress":0,"timerelease":85},{"keyname":"h","timepress":130,"timerelease":215},{"keyname":"e","timepress":260,"timerelease":345}],"stylometry":"the"}'),
(101,12,'{"keystrokes":[{"keyname":"t","timepress":0,"timerelease":90},{"keyname":"h","timepress":140,"timerelease":230},{"keyname":"e","timepress":280,"timerelease":370}],"stylometry":"the"}'),
(101,13,'{"keystrokes":[{"keyname":"t","timepress":0,"timerelease":95},{"keyname":"h","timepress":150,"timerelease":245},{"keyname":"e","timepress":300,"timerelease":395}],"stylometry":"the"}'),
(102,11,'{"keystrokes":[{"keyname":"t","timepress":0,"timerelease":125},{"keyname":"h","timepress":230,"timerelease":355},{"keyname":"e","timepress":460,"timerelease":585}],"stylometry":"the"}'),
(102,12,'{"keystrokes":[{"keyname":"t","timepress":0,"timerelease":130},{"keyname":"h","timepress":240,"timerelease":370},{"keyname":"e","timepress":480,"timerelease":610}],"stylometry":"the"}'),
(102,13,'{"keystrokes":[{"keyname":"t","timepress":0,"timerelease":135},{"keyname":"h","timepress":250,"timerelease":385},{"keyname":"e","timepress":500,"timerelease":635}],"stylometry":"the"}'),
(103,11,'{"keystrokes":[{"keyname":"t","timepress":0,"timerelease":65},{"keyname":"h","timepress":220,"timerelease":285},{"keyname":"e","timepress":440,"timerelease":505}],"stylometry":"the"}'),
(103,12,'{"keystrokes":[{"keyname":"t","timepress":0,"timerelease":70},{"keyname":"h","timepress":230,"timerelease":300},{"keyname":"e","timepress":460,"timerelease":530}],"stylometry":"the"}'),
(103,13,'{"keystrokes":[{"keyname":"t","timepress":0,"timerelease":75},{"keyname":"h","timepress":240,"timerelease":315},{"keyname":"e","timepress":480,"timerelease":555}],"stylometry":"the"}'),
(101,21,'{"keystrokes":[{"keyname":"t","timepress":0,"timerelease":85},{"keyname":"h","timepress":130,"timerelease":215},{"keyname":"e","timepress":260,"timerelease":345}],"stylometry":"the"}');
