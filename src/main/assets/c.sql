-- Rule database "c" of the junk-clean SDK, run line by line into the database on first use
-- (AdSwitch.openDatabase). One statement a line; lines starting with -- are comments.
--
-- a(a, b): description text per id; a path rule's e.g names an id per language ("en:1|cn:3").
-- b(a, b, c): one row per package: a = 1 (has routes; 0 or -1 = none), b = key of the package
--   name (DigestUtil.hash64: first 8 bytes of MD5 of the name, big-endian signed, in decimal),
--   c = its route ids, comma-separated.
-- c(a, b): folder spec "dir1id+dir2id+literal path", dir ids naming rows of d.
-- d(a, b): folder name (lower case) as a blob.
-- e(_id, a, b, c, d, e, f, g): a = route id, b = route type (1: measured with all it holds),
--   c = its folder spec (c.a), d = 2 (deep), e = clear time, f = unused, g = description spec.
--
-- Each package below has one route: the cache folder Android/data/<package>/cache.
create table a (a integer, b text);
create table b (a integer, b text, c text);
create table c (a integer, b text);
create table d (a integer, b blob);
create table e (_id integer primary key, a integer, b integer, c integer, d integer, e integer, f integer, g text);
insert into a values (1, 'Cache');
insert into a values (3, '缓存');
insert into a values (152, 'Temporary files');
insert into a values (60, '临时文件');
insert into a values (3361, 'Log files');
insert into a values (26, '日志文件');
insert into d values (1, cast('android' as blob));
insert into d values (2, cast('data' as blob));
-- com.whatsapp
insert into b values (1, '6922870787147743848', '1');
insert into c values (1, '1+2+com.whatsapp/cache');
insert into e values (1, 1, 1, 1, 2, 0, 0, 'en:1|cn:3');
-- com.facebook.katana
insert into b values (1, '-6756771357433070483', '2');
insert into c values (2, '1+2+com.facebook.katana/cache');
insert into e values (2, 2, 1, 2, 2, 0, 0, 'en:1|cn:3');
-- com.facebook.orca
insert into b values (1, '-4719580261848044717', '3');
insert into c values (3, '1+2+com.facebook.orca/cache');
insert into e values (3, 3, 1, 3, 2, 0, 0, 'en:1|cn:3');
-- com.facebook.lite
insert into b values (1, '-749601715701500507', '4');
insert into c values (4, '1+2+com.facebook.lite/cache');
insert into e values (4, 4, 1, 4, 2, 0, 0, 'en:1|cn:3');
-- com.instagram.android
insert into b values (1, '2032097903964091751', '5');
insert into c values (5, '1+2+com.instagram.android/cache');
insert into e values (5, 5, 1, 5, 2, 0, 0, 'en:1|cn:3');
-- com.google.android.youtube
insert into b values (1, '-437406096590845619', '6');
insert into c values (6, '1+2+com.google.android.youtube/cache');
insert into e values (6, 6, 1, 6, 2, 0, 0, 'en:1|cn:3');
-- com.android.chrome
insert into b values (1, '4674371382765676769', '7');
insert into c values (7, '1+2+com.android.chrome/cache');
insert into e values (7, 7, 1, 7, 2, 0, 0, 'en:1|cn:3');
-- com.google.android.gm
insert into b values (1, '-2087519608668997618', '8');
insert into c values (8, '1+2+com.google.android.gm/cache');
insert into e values (8, 8, 1, 8, 2, 0, 0, 'en:1|cn:3');
-- com.google.android.apps.maps
insert into b values (1, '4436346773838437364', '9');
insert into c values (9, '1+2+com.google.android.apps.maps/cache');
insert into e values (9, 9, 1, 9, 2, 0, 0, 'en:1|cn:3');
-- com.google.android.apps.photos
insert into b values (1, '-7612280407289887241', '10');
insert into c values (10, '1+2+com.google.android.apps.photos/cache');
insert into e values (10, 10, 1, 10, 2, 0, 0, 'en:1|cn:3');
-- com.google.android.googlequicksearchbox
insert into b values (1, '7497652698074904495', '11');
insert into c values (11, '1+2+com.google.android.googlequicksearchbox/cache');
insert into e values (11, 11, 1, 11, 2, 0, 0, 'en:1|cn:3');
-- com.google.android.apps.messaging
insert into b values (1, '929289561734533627', '12');
insert into c values (12, '1+2+com.google.android.apps.messaging/cache');
insert into e values (12, 12, 1, 12, 2, 0, 0, 'en:1|cn:3');
-- com.zhiliaoapp.musically
insert into b values (1, '5832055251619791435', '13');
insert into c values (13, '1+2+com.zhiliaoapp.musically/cache');
insert into e values (13, 13, 1, 13, 2, 0, 0, 'en:1|cn:3');
-- com.twitter.android
insert into b values (1, '806089882085567346', '14');
insert into c values (14, '1+2+com.twitter.android/cache');
insert into e values (14, 14, 1, 14, 2, 0, 0, 'en:1|cn:3');
-- com.snapchat.android
insert into b values (1, '-6468559395374207706', '15');
insert into c values (15, '1+2+com.snapchat.android/cache');
insert into e values (15, 15, 1, 15, 2, 0, 0, 'en:1|cn:3');
-- com.spotify.music
insert into b values (1, '304251988648451872', '16');
insert into c values (16, '1+2+com.spotify.music/cache');
insert into e values (16, 16, 1, 16, 2, 0, 0, 'en:1|cn:3');
-- org.telegram.messenger
insert into b values (1, '-7742574474363352107', '17');
insert into c values (17, '1+2+org.telegram.messenger/cache');
insert into e values (17, 17, 1, 17, 2, 0, 0, 'en:1|cn:3');
-- com.netflix.mediaclient
insert into b values (1, '1447618353158409830', '18');
insert into c values (18, '1+2+com.netflix.mediaclient/cache');
insert into e values (18, 18, 1, 18, 2, 0, 0, 'en:1|cn:3');
-- com.tencent.mm
insert into b values (1, '-2045429736589404496', '19');
insert into c values (19, '1+2+com.tencent.mm/cache');
insert into e values (19, 19, 1, 19, 2, 0, 0, 'en:1|cn:3');
-- com.skype.raider
insert into b values (1, '-5622818931168879175', '20');
insert into c values (20, '1+2+com.skype.raider/cache');
insert into e values (20, 20, 1, 20, 2, 0, 0, 'en:1|cn:3');
-- com.viber.voip
insert into b values (1, '8998276126133772315', '21');
insert into c values (21, '1+2+com.viber.voip/cache');
insert into e values (21, 21, 1, 21, 2, 0, 0, 'en:1|cn:3');
-- com.pinterest
insert into b values (1, '-8422580437918067972', '22');
insert into c values (22, '1+2+com.pinterest/cache');
insert into e values (22, 22, 1, 22, 2, 0, 0, 'en:1|cn:3');
-- com.linkedin.android
insert into b values (1, '2688052193105835404', '23');
insert into c values (23, '1+2+com.linkedin.android/cache');
insert into e values (23, 23, 1, 23, 2, 0, 0, 'en:1|cn:3');
-- com.amazon.mShop.android.shopping
insert into b values (1, '-5334926912259053204', '24');
insert into c values (24, '1+2+com.amazon.mShop.android.shopping/cache');
insert into e values (24, 24, 1, 24, 2, 0, 0, 'en:1|cn:3');
-- com.UCMobile.intl
insert into b values (1, '7767991699238507159', '25');
insert into c values (25, '1+2+com.UCMobile.intl/cache');
insert into e values (25, 25, 1, 25, 2, 0, 0, 'en:1|cn:3');
-- com.opera.browser
insert into b values (1, '5062586669750060479', '26');
insert into c values (26, '1+2+com.opera.browser/cache');
insert into e values (26, 26, 1, 26, 2, 0, 0, 'en:1|cn:3');
-- org.mozilla.firefox
insert into b values (1, '4245288015399972425', '27');
insert into c values (27, '1+2+org.mozilla.firefox/cache');
insert into e values (27, 27, 1, 27, 2, 0, 0, 'en:1|cn:3');
-- com.discord
insert into b values (1, '6278128893846485498', '28');
insert into c values (28, '1+2+com.discord/cache');
insert into e values (28, 28, 1, 28, 2, 0, 0, 'en:1|cn:3');
-- us.zoom.videomeetings
insert into b values (1, '3383690681408428559', '29');
insert into c values (29, '1+2+us.zoom.videomeetings/cache');
insert into e values (29, 29, 1, 29, 2, 0, 0, 'en:1|cn:3');
-- com.microsoft.teams
insert into b values (1, '-764373077836030355', '30');
insert into c values (30, '1+2+com.microsoft.teams/cache');
insert into e values (30, 30, 1, 30, 2, 0, 0, 'en:1|cn:3');
-- com.reddit.frontpage
insert into b values (1, '-5248346413045453686', '31');
insert into c values (31, '1+2+com.reddit.frontpage/cache');
insert into e values (31, 31, 1, 31, 2, 0, 0, 'en:1|cn:3');
-- jp.naver.line.android
insert into b values (1, '-7727121286341466027', '32');
insert into c values (32, '1+2+jp.naver.line.android/cache');
insert into e values (32, 32, 1, 32, 2, 0, 0, 'en:1|cn:3');
-- com.kakao.talk
insert into b values (1, '9055295353832405969', '33');
insert into c values (33, '1+2+com.kakao.talk/cache');
insert into e values (33, 33, 1, 33, 2, 0, 0, 'en:1|cn:3');
-- com.imo.android.imoim
insert into b values (1, '6283752743802668498', '34');
insert into c values (34, '1+2+com.imo.android.imoim/cache');
insert into e values (34, 34, 1, 34, 2, 0, 0, 'en:1|cn:3');
-- com.truecaller
insert into b values (1, '2443425710747707198', '35');
insert into c values (35, '1+2+com.truecaller/cache');
insert into e values (35, 35, 1, 35, 2, 0, 0, 'en:1|cn:3');
-- com.shazam.android
insert into b values (1, '5231535566709336410', '36');
insert into c values (36, '1+2+com.shazam.android/cache');
insert into e values (36, 36, 1, 36, 2, 0, 0, 'en:1|cn:3');
