-- Tables of the example's prefix mdl_; loading this file (re)creates them empty.
DROP TABLE IF EXISTS mdl_bioauth_feature_sets, mdl_bioauth_keystroke_features, mdl_quiz,
    mdl_bioauth_demo_biodata, mdl_bioauth_quiz_validations, mdl_bioauth_quiz_neighbors;
CREATE TABLE mdl_bioauth_feature_sets (
    id INT PRIMARY KEY,
    keystrokefeatures TEXT NOT NULL -- feature ids, comma-separated, in vector order
);
CREATE TABLE mdl_bioauth_keystroke_features (
    id INT PRIMARY KEY,
    type INT NOT NULL, -- 0 duration, 1 transition
    group1 TEXT NOT NULL,
    group2 TEXT NOT NULL,
    measure INT NOT NULL, -- 0 mean, 1 standard deviation
    distance INT NOT NULL,
    fallback INT NULL
);
CREATE TABLE mdl_quiz (
    id INT PRIMARY KEY,
    course INT NOT NULL
);
CREATE TABLE mdl_bioauth_demo_biodata (
    id INT AUTO_INCREMENT PRIMARY KEY,
    userid INT NOT NULL,
    quizid INT NOT NULL,
    data TEXT NOT NULL
);
CREATE TABLE mdl_bioauth_quiz_validations (
    id INT AUTO_INCREMENT PRIMARY KEY,
    courseid INT NOT NULL,
    state INT NOT NULL,
    percentjobcomplete INT NOT NULL DEFAULT 0,
    timestart BIGINT NULL,
    timefinish BIGINT NULL,
    timemodified BIGINT NULL,
    m INT NULL,
    frr TEXT NULL,
    far TEXT NULL,
    eer DOUBLE NULL
);
CREATE TABLE mdl_bioauth_quiz_neighbors (
    id INT AUTO_INCREMENT PRIMARY KEY,
    userid INT NOT NULL,
    courseid INT NOT NULL,
    quizid INT NOT NULL,
    neighbors TEXT NOT NULL,
    UNIQUE KEY (userid, courseid, quizid)
);
