/*
 * Keeps one shared list of localized Stop labels, built the first time the object is used by
 * lower-casing each entry under English locale rules. Fixing the locale means the stored forms do
 * not change with the device language, so text to match against the list should be lower-cased the
 * same way.
 */
package com.mireria.speedup.captain.helper

import java.util.Locale

/**
 * Declared as an object, so a single list instance is shared by every caller.
 */
object StopWords {
    // Localized labels of "Stop", lower-cased for matching
    val stopWords: List<String> = arrayOf(
        "Stop", "Atura", "توقف", "停止", "შეწყვეტა",
        "ਬੰਦ ਕਰੋ", "\u0ba8\u0bbf\u0bb1\u0bc1\u0ba4\u0bcd\u0ba4\u0bc1", "Stopp", "\u0421\u043f\u044b\u043d\u0456\u0446\u044c",
        "Beenden", "\u0930\u094b\u0915\u094d\u0928\u0941\u0939\u094b\u0938\u094d", "ఆపండి", "\u0421\u043f\u0438\u0440\u0430\u043d\u0435", "หยุด", "Lopeta",
        "बंद करें", "නවත්වන්න", "Dừng", "Тоқтату", "Сопри",
        "Zastaviť", "Припинити", "Διακοπή", "Deter", "\u0d28\u0d3f\u0d30\u0d4d\u200d\u0d24\u0d4d\u0d24\u0d41\u0d15",
        "Stoppen", "Zatrzymaj", "Ustavitev", "Ihinto", "አቁም",
        "ឈប់", "থামান", "Berhenti", "ನಿಲ್ಲಿಸಿ",
        "Зогсоох", "중지", "ຢຸດ", "Opri\u021bi", "Ndalo",
        "إيقاف", "Arrêter", "Zaustavi", "थांबा", "\u0417\u0430\u0443\u0441\u0442\u0430\u0432\u0438",
        "Durdur", "روکیں", "Zaustavljanje", "Zastavit",
        "Detener", "Stöðva", "Lõpeta", "Interrompi",
        "Sustabdyti", "Parar", "Gelditu", "રોકો", "Leállítás",
        "Остановить", "Misa", "Apturēt", "Stoppa", "הפסקה",
        "Simamisha", "\u053f\u0561\u0576\u0563\u0576\u0565\u0581\u0576\u0565\u056c", "Токтотуу", "ရပ်ရန်",
        "Dayand\u0131r\u0131n", "To‘xtatish", "Parar"
    ).map { it.lowercase(Locale.ENGLISH) }
}
