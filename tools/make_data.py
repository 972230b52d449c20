#!/usr/bin/env python3
"""Writes the app's data files: src/main/assets/cal_files/<year>.db (2015-2017) and
src/main/assets/app_files/mmcal.db. Run from anywhere: python3 tools/make_data.py

Astronomy is approximate: true sun (one-term equation of centre), mean moon with its main term,
Lahiri-like linear ayanamsa, planets on circular orbits, NOAA-style sunrise. The Malayalam month
starts the day the sun is in the new sidereal sign at 13.30 IST; Shaka dates follow the Indian
national calendar rule and Hijra dates the tabular (civil) Islamic calendar. Names are plain Latin.
"""
import datetime
import math
import os
import sqlite3

ASSETS = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'assets')
YEARS = (2015, 2016, 2017)
D = datetime.date
J2000 = D(2000, 1, 1).toordinal()
CITIES = {'THIRU': (8.5241, 76.9366), 'KOCHI': (9.9312, 76.2673), 'KOZHI': (11.2588, 75.7804)}

# ENG_MONTH_MASTER must hold DayView.monthNames as they are (legacy-font text, copied, not decoded).
ENG_MONTH_KEYS = ["\u00bc\u00c8\u00e1\u00d5\u00f8\u00df", "\u00e6\u00cbd\u00cc\u00e1\u00d5\u00f8\u00df",
                  "\u00ce\u00deV\u201a\u00ed", "\u00afd\u00c9\u00dfW", "\u00e7\u00ce\u00cf\u00ed", "\u00bc\u00e2Y",
                  "\u00bc\u00e2\u00e8\u00dc", "\u00b3\u00b7\u00d8\u00edx\u00ed", "\u00e6\u00d8\u00c9\u00edx\u00a2\u00ccV",
                  "\u00b2\u00b5\u00ed\u00e7\u00bf\u00de\u00ccV", "\u00c8\u00d5\u00a2\u00ccV",
                  "\u00c1\u00df\u00d8\u00a2\u00ccV"]
# birth_date.month must hold organizer/BirthDateRepository.monthKeys as they are.
BIRTH_MONTH_KEYS = ["\u00bc-\u00c8\u00e1-\u00d5-\u00f8\u00df", "\u00e6\u00cb-d\u00cc\u00e1-\u00d5-\u00f8\u00df-",
                    "\u00ce\u00deV-\u201a\u00ed", "\u00af-d\u00c9\u00dfW-", "\u00e6\u00ce-\u00cf\u00ed", "\u00bc\u00e2Y-",
                    "\u00bc\u00e2-\u00e8\u00dc-", "\u00b3-\u00b7-\u00d8\u00edx\u00ed", "\u00e6\u00d8-\u00c9\u00edx\u00a2-\u00ccV-",
                    "\u00b2-\u00b5\u00ed\u00e7\u00bf\u00de-\u00ccV", "\u00c8-\u00d5\u00a2-\u00ccV-",
                    "\u00c1\u00df-\u00d8\u00a2-\u00ccV-"]
ENG = ['January', 'February', 'March', 'April', 'May', 'June', 'July', 'August', 'September',
       'October', 'November', 'December']
MAL = ['Chingam', 'Kanni', 'Thulam', 'Vrischikam', 'Dhanu', 'Makaram', 'Kumbham', 'Meenam', 'Medam',
       'Edavam', 'Mithunam', 'Karkidakam']
SHAKA = ['Chaitra', 'Vaisakha', 'Jyeshtha', 'Ashadha', 'Shravana', 'Bhadra', 'Ashwin', 'Kartika',
         'Agrahayana', 'Pausha', 'Magha', 'Phalguna']
HIJRA = ['Muharram', 'Safar', 'Rabi ul Awwal', 'Rabi ul Akhir', 'Jumada al Ula', 'Jumada al Akhira',
         'Rajab', 'Shaban', 'Ramadan', 'Shawwal', 'Dhul Qada', 'Dhul Hijja']
NAAL = ['Ashwathi', 'Bharani', 'Karthika', 'Rohini', 'Makayiram', 'Thiruvathira', 'Punartham', 'Pooyam',
        'Ayilyam', 'Makam', 'Pooram', 'Uthram', 'Atham', 'Chithira', 'Chothi', 'Vishakham', 'Anizham',
        'Thrikketta', 'Moolam', 'Pooradam', 'Uthradam', 'Thiruvonam', 'Avittam', 'Chathayam',
        'Pooruruttathi', 'Uthruttathi', 'Revathi']
# THIDHI_MASTER ids 1-14 serve both fortnights; 15 is the new moon and 16 the full moon.
THIDHI = ['Prathama', 'Dwitheeya', 'Thritheeya', 'Chathurthi', 'Panchami', 'Shashti', 'Sapthami',
          'Ashtami', 'Navami', 'Dashami', 'Ekadashi', 'Dwadashi', 'Thrayodashi', 'Chathurdashi',
          'Amavasi', 'Pournami']
WEEK = ['Njayar', 'Thinkal', 'Chovva', 'Budhan', 'Vyazham', 'Velli', 'Shani']  # id 1 = Sunday
MUHOORTHAM = ['Vivaham', 'Grihapravesham', 'Choroonu', 'Vidyarambham']
RAHU_PART = [8, 2, 7, 5, 6, 4, 3]  # eighth of daylight, Sunday first
GULI_PART = [7, 6, 5, 4, 3, 2, 1]


def t_of(o, hours_ist):
    """Days from J2000.0 for an IST clock time on the day with this ordinal."""
    return o - J2000 - 0.5 + (hours_ist - 5.5) / 24.0


def ayanamsa(t):
    return 23.853 + 0.0000382 * t


def sun(t):  # tropical, not reduced to 0-360
    g = math.radians(357.529 + 0.98560028 * t)
    return 280.459 + 0.98564736 * t + 1.915 * math.sin(g) + 0.020 * math.sin(2 * g)


def moon(t):
    m = math.radians(134.963 + 13.064993 * t)
    return 218.316 + 13.176396 * t + 6.289 * math.sin(m)


def elong(t):
    return moon(t) - sun(t)


def moon_sid(t):
    return moon(t) - ayanamsa(t)


def sun_sid(t):
    return sun(t) - ayanamsa(t)


def cross(f, step, t):
    """First time after t when f reaches the next multiple of step (f increases)."""
    target = (math.floor(f(t) / step) + 1) * step
    lo, hi = t, t + 2.0
    for _ in range(40):
        mid = (lo + hi) / 2
        lo, hi = (mid, hi) if f(mid) < target else (lo, mid)
    return hi


def spans(f, step, n, t0, t1):
    """[(index, end in naazhika after t0)] for each part of [t0, t1); the last one ends after t1."""
    out, t = [], t0
    while t < t1:
        e = cross(f, step, t + 1e-6)
        out.append((math.floor(f(t + 1e-6) / step) % n, (e - t0) * 60))
        t = e
    return out


def listed(parts):
    """A day lists the parts that end before the next sunrise, or else the one running all day."""
    return parts[:-1] or parts


def sun_hours(o, lat, lon, angle):
    """IST hours of solar noon and the half-arc to the given altitude (None if never reached)."""
    t = t_of(o, 12)
    q = 280.459 + 0.98564736 * t
    lam = math.radians(sun(t))
    eps = math.radians(23.439 - 0.00000036 * t)
    ra = math.degrees(math.atan2(math.cos(eps) * math.sin(lam), math.cos(lam)))
    dec = math.asin(math.sin(eps) * math.sin(lam))
    eqt = ((q - ra + 180) % 360 - 180) / 15
    noon = 12 + 5.5 - lon / 15 - eqt
    la = math.radians(lat)
    alt = math.radians(angle) if angle is not None else math.atan(1 / (1 + math.tan(abs(la - dec))))
    c = (math.sin(alt) - math.sin(la) * math.sin(dec)) / (math.cos(la) * math.cos(dec))
    return noon, math.degrees(math.acos(c)) / 15


def hm(h, suffix=False):
    m = int(round(h * 60)) % 1440
    hh, mm = divmod(m, 60)
    s = '%d.%02d' % ((hh - 1) % 12 + 1, mm)
    return s + (' am' if hh < 12 else ' pm') if suffix else s


def nz(x):
    n, v = divmod(int(round(x * 60)), 60)
    return n, v


def shaka(d):
    y = d.year if d >= D(d.year, 3, 21 if d.year % 4 == 0 else 22) else d.year - 1
    leap = y % 4 == 0 and (y % 100 != 0 or y % 400 == 0)
    n = (d - D(y, 3, 21 if leap else 22)).days
    for m, ln in enumerate([31 if leap else 30] + [31] * 5 + [30] * 6):
        if n < ln:
            return n + 1, m + 1, y - 78
        n -= ln


HEP = D(622, 7, 19).toordinal()  # 1 Muharram 1 AH, civil epoch


def hijra_start(y, m):
    return (y - 1) * 354 + (3 + 11 * y) // 30 + math.ceil(29.5 * (m - 1)) + HEP


def hijra(o):
    y = (30 * (o - HEP) + 10646) // 10631
    m = min(12, math.ceil((o - (29 + hijra_start(y, 1))) / 29.5) + 1)
    return o - hijra_start(y, m) + 1, m, y


def easter(y):
    a, b, c = y % 19, y // 100, y % 100
    h = (19 * a + b - b // 4 - (b - (b + 8) // 25 + 1) // 3 + 15) % 30
    l = (32 + 2 * (b % 4) + 2 * (c // 4) - h - c % 4) % 7
    m = (a + 11 * h + 22 * l) // 451
    return D(y, (h + l - 7 * m + 114) // 31, (h + l - 7 * m + 114) % 31 + 1)


def build_days():
    """One dict per day from mid-2014 to late 2018 (the Malayalam year 1193 ends in August 2018)."""
    days, prev, mdate, myear = {}, None, 0, 1189
    for o in range(D(2014, 6, 1).toordinal(), D(2018, 10, 1).toordinal()):
        rasi = math.floor(sun_sid(t_of(o, 13.5)) / 30) % 12
        mdate = 1 if rasi != prev else mdate + 1
        month = (rasi - 4) % 12 + 1
        if mdate == 1 and month == 1:
            myear += 1
        prev = rasi
        sr = {c: sun_hours(o, lat, lon, -0.833) for c, (lat, lon) in CITIES.items()}
        noon, half = sr['KOCHI']
        t0, t1 = t_of(o, noon - half), t_of(o + 1, noon - half)
        days[o] = dict(mal=(mdate, month, myear), sr=sr, t0=t0,
                       naal=listed(spans(moon_sid, 40.0 / 3, 27, t0, t1)),
                       thidhi=listed(spans(elong, 12.0, 30, t0, t1)),
                       sunstar=spans(sun_sid, 40.0 / 3, 27, t0, t1))
    return days


def thidhi_id(i):
    return 16 if i == 14 else 15 if i == 29 else i % 15 + 1


def festivals(days, year):
    """{ordinal: [(name, is_holiday)]} for the festivals and public holidays of one year."""
    fest = {}

    def add(d, name, hol=True):
        fest.setdefault(d.toordinal() if isinstance(d, D) else d, []).append((name, hol))
    for m, dd, name, hol in [(1, 1, 'New Year', False), (1, 2, 'Mannam Jayanthi', True),
                             (1, 26, 'Republic Day', True), (2, 28, 'National Science Day', False),
                             (3, 8, 'Womens Day', False), (4, 14, 'Ambedkar Jayanthi', False), (5, 1, 'May Day', True),
                             (6, 5, 'Environment Day', False), (8, 15, 'Independence Day', True),
                             (9, 5, 'Teachers Day', False), (10, 2, 'Gandhi Jayanthi', True),
                             (11, 1, 'Kerala Piravi', False), (11, 14, 'Childrens Day', False),
                             (12, 25, 'Christmas', True)]:
        add(D(year, m, dd), name, hol)
    e = easter(year).toordinal()
    add(e - 3, 'Pesaha Vyazham')
    add(e - 2, 'Good Friday')
    add(e, 'Easter', False)
    by_mal_date = {(1, 1): ('Chingam Onnu', False), (9, 1): ('Vishu', True),
                   (6, 1): ('Makara Sankranthi', False), (12, 1): ('Ramayana Masam begins', False),
                   (9, 10): ('Pathamudayam', False)}
    # Onam days come after Atham in Chingam, so not in its first nine days.
    by_naal = {(1, 20): ('Uthradom', True), (1, 21): ('Thiruvonam', True), (1, 22): ('Avittam', True),
               (1, 23): ('Sree Narayana Guru Jayanthi', True), (1, 3): ('Sree Krishna Jayanthi', True),
               (5, 5): ('Thiruvathira', False), (7, 10): ('Attukal Pongala', False),
               (6, 7): ('Thaipooyam', False), (8, 1): ('Meena Bharani', False), (8, 11): ('Painkuni Uthram', False)}
    by_thidhi = {(2, 8): ('Mahanavami', True), (2, 9): ('Vijayadashami', True), (3, 29): ('Deepavali', True),
                 (7, 28): ('Sivarathri', True), (1, 3): ('Vinayaka Chathurthi', False),
                 (12, 29): ('Karkidaka Vavu', True)}
    by_hijra = {(10, 1): 'Ramzan', (12, 10): 'Bakrid', (1, 10): 'Muharram', (3, 12): 'Milad un Nabi'}
    seen = set()
    for o in range(D(year, 1, 1).toordinal(), D(year + 1, 1, 1).toordinal()):
        mdate, month, myear = days[o]['mal']
        rules = [by_mal_date.get((month, mdate))] + [by_naal.get((month, i)) for i, _ in days[o]['naal']
                                                 if month != 1 or mdate >= 10 or i not in (20, 21, 22, 23)] \
            + [by_thidhi.get((month, i)) for i, _ in days[o]['thidhi']]
        for r in rules:
            if r and (myear, r[0]) not in seen:
                seen.add((myear, r[0]))
                add(o, *r)
        h = hijra(o)
        if (h[1], h[0]) in by_hijra:
            add(o, by_hijra[(h[1], h[0])])
    return fest


YEAR_SCHEMA = """
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
CREATE TABLE DATE_TABLE (DATE_ID TEXT PRIMARY KEY, ENG_DATE INTEGER, ENG_MONTH INTEGER, ENG_YEAR INTEGER,
  MAL_DATE INTEGER, MAL_MONTH INTEGER, MAL_YEAR INTEGER, SHAKA_DATE INTEGER, SHAKA_MONTH INTEGER, SHAKA_YEAR INTEGER,
  HIJRA_DATE INTEGER, HIJRA_MONTH INTEGER, HIJRA_YEAR INTEGER, SPECIAL_HEAD TEXT DEFAULT '', FONT_COLOR TEXT DEFAULT '');
CREATE TABLE ENG_MONTH_MASTER (ID INTEGER PRIMARY KEY, MONTH_NAME TEXT);
CREATE TABLE MAL_MONTH_MASTER (ID INTEGER PRIMARY KEY, MONTH_NAME TEXT);
CREATE TABLE SHAKA_MONTH_MASTER (ID INTEGER PRIMARY KEY, MONTH_NAME TEXT);
CREATE TABLE HIJRA_MONTH_MASTER (ID INTEGER PRIMARY KEY, MONTH_NAME TEXT);
CREATE TABLE NAAL_MASTER (ID INTEGER PRIMARY KEY, NAAL_NAME TEXT);
CREATE TABLE NAAL_TABLE (DATE_ID TEXT, NAAL_ID INTEGER, NAAZHIKA TEXT);
CREATE TABLE THIDHI_MASTER (ID INTEGER PRIMARY KEY, THIDHI_NAME TEXT);
CREATE TABLE THIDHI_TABLE (DATE_ID TEXT, THIDHI_ID INTEGER, NAAZHIKA TEXT);
CREATE TABLE KAALAM_TABLE (ENG_MONTH_ID INTEGER, WEEK_NAME_ID INTEGER, RAAHU_FROM TEXT, RAAHU_TO TEXT, GULI_FROM TEXT, GULI_TO TEXT);
CREATE TABLE MUHOORTHANGAL_TYPE_MASTER (TYPE_ID INTEGER PRIMARY KEY, TYPE_NAME TEXT);
CREATE TABLE MUHOORTHANGAL_TABLE (DATE_ID TEXT, TYPE_ID INTEGER, FROM_TIME TEXT, TO_TIME TEXT DEFAULT '');
CREATE TABLE VISHESHADIVASANGAL_TRAVANCORE_TABLE (DATE_ID TEXT, VISHESHAM TEXT);
CREATE TABLE VISHESHADIVASANGAL_MALABAR_TABLE (DATE_ID TEXT, VISHESHAM TEXT);
CREATE TABLE UDHAYAASTHAMAYANGAL_TABLE (DATE_ID TEXT PRIMARY KEY, THIRU_UDHAYAM TEXT, THIRU_ASTHAMAYAM TEXT,
  KOCHI_UDHAYAM TEXT, KOCHI_ASTHAMAYAM TEXT, KOZHI_UDHAYAM TEXT, KOZHI_ASTHAMAYAM TEXT);
CREATE TABLE NAMASKARASAMAYAM_TABLE (DATE_ID TEXT PRIMARY KEY, SUHAR TEXT, AZHAR TEXT, MAGRIB TEXT, ISHAG TEXT, SUBHAHI TEXT, UDHAYAM TEXT);
CREATE TABLE MONTH_DETAILS (ENG_MONTH INTEGER, ENG_YEAR INTEGER, MAL_MONTH TEXT, SHAKA_MONTH TEXT, HIJRA_MONTH TEXT);
CREATE TABLE GREHANILA_TABLE (MONTH_ID INTEGER PRIMARY KEY, CELL1 TEXT, CELL2 TEXT, CELL3 TEXT, CELL4 TEXT, CELL5 TEXT,
  CELL6 TEXT, CENTRE_CELL TEXT, CELL7 TEXT, CELL8 TEXT, CELL9 TEXT, CELL10 TEXT, CELL11 TEXT, CELL12 TEXT, CELL13 TEXT);
CREATE TABLE NJATTUVELA_TABLE (MONTH_ID INTEGER, CONTENTS TEXT);
CREATE TABLE SPECIAL_HEAD_TABLE (DATE_ID TEXT, SPECIAL_HEAD_ENG TEXT DEFAULT '');
CREATE TABLE WEEK_NAME_MALAYALAM_MASTER (WEEK_NAME_ID INTEGER PRIMARY KEY, WEEK_NAME TEXT);
CREATE TABLE PANCHANGAM_TABLE (MAL_YEAR INTEGER, MAL_MONTH INTEGER, MAL_DATE TEXT, ENG_DATE TEXT, WEEK_NAME INTEGER,
  NAAL TEXT, NAAZHIKA_NAAL TEXT, VINAAZHIKA_NAAL TEXT, THITHI TEXT, NAAZHIKA_THITHI TEXT, VINAAZHIKA_THITHI TEXT);
CREATE TABLE PANCHANGAM_MONTH_MAP (ENG_MONTHS TEXT, ENG_YEAR INTEGER);
CREATE TABLE HOLIDAY_TABLE (DATE_ID TEXT, HOLIDAY TEXT);
"""

# (longitude at J2000, degrees per day, orbit radius in AU); geocentric place from circular orbits
PLANETS = [('Budhan', 252.251, 4.09233445, 0.387), ('Shukran', 181.980, 1.60213034, 0.723),
           ('Chovva', 355.433, 0.52402068, 1.524), ('Vyazham', 34.351, 0.08308529, 5.203),
           ('Shani', 50.077, 0.03344414, 9.537)]


# Signs (0 = Medam) of CELL1-12 in a south Indian chart: top row from Meenam, then the left side
# (Kumbham, Makaram), the right side (Karkidakam, Chingam), and the bottom row from Dhanu.
CHART = [11, 0, 1, 2, 10, 9, 3, 4, 8, 7, 6, 5]


def grehanila(t):
    cells = [[] for _ in range(12)]
    se = math.radians(sun(t))  # earth-to-sun direction
    place = [('Suryan', sun(t)), ('Chandran', moon(t)),
             ('Rahu', 125.0445 - 0.0529538 * t), ('Kethu', 305.0445 - 0.0529538 * t)]
    for name, l0, rate, r in PLANETS:
        lp = math.radians(l0 + rate * t)
        place.append((name, math.degrees(math.atan2(r * math.sin(lp) + math.sin(se), r * math.cos(lp) + math.cos(se)))))
    for name, lon in place:
        cells[math.floor((lon - ayanamsa(t)) / 30) % 12].append(name)
    return [' '.join(cells[r]) for r in CHART]


def span_label(parts, names):
    """'A - B 1192' for the distinct (month, year) pairs in order; each year named if they differ."""
    seen = []
    for p in parts:
        if p not in seen:
            seen.append(p)
    if len({y for _, y in seen}) == 1:
        return ' - '.join(names[m - 1] for m, _ in seen) + ' %d' % seen[0][1]
    return ' - '.join('%s %d' % (names[m - 1], y) for m, y in seen)


def write_year(path, year, days):
    db = sqlite3.connect(path)
    db.executescript(YEAR_SCHEMA)
    ins = lambda table, rows: db.executemany('INSERT INTO %s VALUES (%s)' % (table, ','.join('?' * len(rows[0]))), rows)
    ins('android_metadata', [('en_US',)])
    for table, names in [('ENG_MONTH_MASTER', ENG_MONTH_KEYS), ('MAL_MONTH_MASTER', MAL), ('SHAKA_MONTH_MASTER', SHAKA),
                         ('HIJRA_MONTH_MASTER', HIJRA), ('NAAL_MASTER', NAAL), ('THIDHI_MASTER', THIDHI),
                         ('MUHOORTHANGAL_TYPE_MASTER', MUHOORTHAM), ('WEEK_NAME_MALAYALAM_MASTER', WEEK)]:
        ins(table, list(enumerate(names, 1)))
    fest = festivals(days, year)
    dates, naal, thidhi, sunt, namaz, muh, trav, mala, heads, hols, njv = [], [], [], [], [], [], [], [], [], [], []
    for o in range(D(year, 1, 1).toordinal(), D(year + 1, 1, 1).toordinal()):
        d, day = D.fromordinal(o), days[o]
        did, week = d.isoformat(), (d.weekday() + 1) % 7  # 0 = Sunday
        names = [n for n, _ in fest.get(o, [])]
        red = week == 0 or any(h for _, h in fest.get(o, []))
        dates.append((did, d.day, d.month, year) + day['mal'] + shaka(d) + hijra(o)
                     + (','.join(names), 'RED' if red else 'BLACK'))
        naal += [(did, i + 1, '%d.%02d' % nz(x)) for i, x in day['naal']]
        thidhi += [(did, thidhi_id(i), '%d.%02d' % nz(x)) for i, x in day['thidhi']]
        sunt.append((did,) + tuple(hm(noon + s * half) for c in CITIES for noon, half in [day['sr'][c]] for s in (-1, 1)))
        noon, half = day['sr']['KOCHI']
        lat, lon = CITIES['KOCHI']
        asr, night = sun_hours(o, lat, lon, None)[1], sun_hours(o, lat, lon, -18)[1]
        namaz.append((did, hm(noon + 0.05), hm(noon + asr), hm(noon + half + 0.03), hm(noon + night),
                      hm(noon - night), hm(noon - half)))
        star, th = day['naal'][0][0], day['thidhi'][0][0]
        if star in (3, 4, 11, 12, 14, 16, 18, 20, 21, 25, 26) and week not in (2, 6) and th % 15 not in (3, 8, 13, 14):
            start = noon - half + 0.75 + (o % 4) * 0.75
            muh.append((did, o % 4 + 1, hm(start, True), hm(start + 1.25, True)))
        vis = list(names)
        vis += {10: ['Ekadashi'], 25: ['Ekadashi'], 12: ['Pradosham'], 27: ['Pradosham'], 5: ['Shashti'],
                14: ['Pournami'], 29: ['Amavasi']}.get(th, [])
        if day['mal'][0] == 1:
            vis.append('%s Sankramam' % MAL[day['mal'][1] - 1])
        for v in vis:
            trav.append((did, v))
            mala.append((did, 'Karutha Vavu' if v == 'Amavasi' else v))
        heads += [(did, n) for n in names]
        if any(h for _, h in fest.get(o, [])):
            hols.append((did, ','.join(n for n, h in fest[o] if h)))
        h = (day['t0'] + day['sunstar'][0][1] / 60 - t_of(o, 0)) * 24  # IST hours from this midnight
        on = D.fromordinal(o + int(h // 24))
        if len(day['sunstar']) > 1 and on.year == year:
            njv.append((on.month, '%s njattuvela begins on %d %s %d at %s' % (
                NAAL[day['sunstar'][1][0]], on.day, ENG[on.month - 1], year, hm(h % 24, True))))
    for table, rows in [('DATE_TABLE', dates), ('NAAL_TABLE', naal), ('THIDHI_TABLE', thidhi),
                        ('UDHAYAASTHAMAYANGAL_TABLE', sunt), ('NAMASKARASAMAYAM_TABLE', namaz),
                        ('MUHOORTHANGAL_TABLE', muh), ('VISHESHADIVASANGAL_TRAVANCORE_TABLE', trav),
                        ('VISHESHADIVASANGAL_MALABAR_TABLE', mala), ('SPECIAL_HEAD_TABLE', heads),
                        ('HOLIDAY_TABLE', hols), ('NJATTUVELA_TABLE', njv)]:
        ins(table, rows)
    kaalam, details, grehas = [], [], []
    for m in range(1, 13):
        o = D(year, m, 15).toordinal()
        noon, half = days[o]['sr']['KOCHI']
        part = half / 4
        for w in range(7):
            r, g = noon - half + (RAHU_PART[w] - 1) * part, noon - half + (GULI_PART[w] - 1) * part
            kaalam.append((m, w + 1, hm(r, True), hm(r + part, True), hm(g, True), hm(g + part, True)))
        month_days = [x for x in range(D(year, m, 1).toordinal(), o + 17) if D.fromordinal(x).month == m]
        details.append((m, year, span_label([days[x]['mal'][1:] for x in month_days], MAL),
                        span_label([shaka(D.fromordinal(x))[1:] for x in month_days], SHAKA),
                        span_label([hijra(x)[1:] for x in month_days], HIJRA)))
        cells = grehanila(t_of(o, 12))
        grehas.append((m,) + tuple(cells[:6]) + ('Grahanila %s %d' % (ENG[m - 1], year),) + tuple(cells[6:]) + ('',))
    ins('KAALAM_TABLE', kaalam)
    ins('MONTH_DETAILS', details)
    ins('GREHANILA_TABLE', grehas)
    # Panchangam of the Malayalam year that begins in this year (1191 in 2015.db, and so on).
    pan, mmap = [], []
    for o in sorted(days):
        mdate, month, myear = days[o]['mal']
        if myear != year - 824:
            continue
        d, (ni, nx), (ti, tx) = D.fromordinal(o), days[o]['naal'][0], days[o]['thidhi'][0]
        pan.append((myear, month, str(mdate), str(d.day), (d.weekday() + 1) % 7 + 1, NAAL[ni])
                   + tuple(map(str, nz(nx))) + (THIDHI[thidhi_id(ti) - 1],) + tuple(map(str, nz(tx))))
        if mdate == 1:
            last = D.fromordinal(o + 29)
            mmap.append(('%s-%s' % (d.strftime('%b'), last.strftime('%b')), d.year))
    ins('PANCHANGAM_TABLE', pan)
    ins('PANCHANGAM_MONTH_MAP', mmap)
    db.execute('PRAGMA user_version=3')
    db.commit()
    db.execute('VACUUM')
    db.close()


APP_SCHEMA = """
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
CREATE TABLE Category_m (I_CategoryID INTEGER PRIMARY KEY AUTOINCREMENT, U_CategoryName VARCHAR, U_ColorCode INTEGER,
  I_CategoryType INTEGER DEFAULT 0);
CREATE TABLE Event (I_EventID INTEGER PRIMARY KEY AUTOINCREMENT, I_CategoryID INTEGER, I_CalendarEventID INTEGER,
  U_EventStatus INTEGER, U_CategoryPriority VARCHAR, U_AttendesEmailStatus INTEGER, I_StartDateTime INTEGER,
  I_EndDateTime INTEGER, I_CalendarID INTEGER, I_Rep INTEGER, Voice_Note VARCHAR DEFAULT null);
CREATE TABLE Attendees (I_AttendeesID INTEGER PRIMARY KEY AUTOINCREMENT, I_EventID INTEGER, U_AttendeName VARCHAR,
  U_AttendeMail VARCHAR, U_AttendeMobile VARCHAR, I_DeviceContactID INTEGER);
CREATE TABLE birth_date (date INTEGER, month TEXT, description TEXT, general TEXT, aarogyam TEXT, snehabandham TEXT,
  thozhil TEXT, jeevithagathi TEXT, spare TEXT);
CREATE TABLE WEATHER_PARENT (parent_id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE Weather_child (parent_id INTEGER, name TEXT, req_param TEXT);
"""
CATEGORIES = [(1, 'General', -11499872, 2), (2, 'Personal', -6585183, 1), (3, 'Work', -544091, 1),
              (4, 'Birthday', -344474, 1), (5, 'Anniversary', -7497610, 1)]
WEATHER = [('Kerala', ['Thiruvananthapuram', 'Kollam', 'Pathanamthitta', 'Alappuzha', 'Kottayam', 'Idukki',
                       'Kochi', 'Thrissur', 'Palakkad', 'Malappuram', 'Kozhikode', 'Wayanad', 'Kannur', 'Kasaragod']),
           ('Tamil Nadu', ['Chennai', 'Coimbatore', 'Madurai', 'Nagercoil']),
           ('Karnataka', ['Bengaluru', 'Mangaluru', 'Mysuru']),
           ('Gulf', ['Dubai', 'Abu Dhabi', 'Sharjah', 'Doha', 'Muscat', 'Riyadh', 'Kuwait', 'Manama'])]
PHALAM = [
    ['Born on %d %s: a calm and patient nature.', 'Born on %d %s: quick of mind and fond of learning.',
     'Born on %d %s: generous, with many friends.', 'Born on %d %s: steady and hard working.',
     'Born on %d %s: creative and fond of the arts.', 'Born on %d %s: a leader who keeps promises.',
     'Born on %d %s: gentle, devoted to the family.'],
    ['Good luck in new ventures this year.', 'Old plans will bear fruit.', 'A year of steady progress.',
     'Travel brings good news.', 'Patience brings rewards.'],
    ['Good health overall; mind the diet.', 'Watch for colds in the rainy months.', 'Regular exercise keeps you well.',
     'Rest well and avoid strain.'],
    ['Family ties grow stronger.', 'An old friend returns.', 'Harmony at home.', 'Support from elders.',
     'A happy event in the family.', 'New friendships form.'],
    ['Recognition at work.', 'A change of post is likely.', 'Business gains from careful dealing.',
     'Good time to learn a new skill.', 'Steady income.'],
    ['Life moves forward with confidence.', 'Spiritual interests deepen.', 'Savings grow slowly but surely.',
     'A long-held wish is fulfilled.'],
    ['Lucky colour: white.', 'Lucky colour: yellow.', 'Lucky colour: green.', 'Lucky colour: red.', 'Lucky colour: blue.']]


def write_app(path):
    db = sqlite3.connect(path)
    db.executescript(APP_SCHEMA)
    db.execute("INSERT INTO android_metadata VALUES ('en_US')")
    db.executemany('INSERT INTO Category_m VALUES (?,?,?,?)', CATEGORIES)
    for i, (state, cities) in enumerate(WEATHER, 1):
        db.execute('INSERT INTO WEATHER_PARENT VALUES (?,?)', (i, state))
        db.executemany('INSERT INTO Weather_child VALUES (?,?,?)', [(i, c, c.replace(' ', '')) for c in cities])
    for m, key in enumerate(BIRTH_MONTH_KEYS):
        for d in range(1, [31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31][m] + 1):
            k = m * 31 + d
            texts = [pool[(k * (j + 3)) % len(pool)] for j, pool in enumerate(PHALAM)]
            db.execute('INSERT INTO birth_date VALUES (?,?,?,?,?,?,?,?,?)',
                       [d, key, texts[0] % (d, ENG[m])] + texts[1:])
    db.execute('PRAGMA user_version=3')
    db.commit()
    db.execute('VACUUM')
    db.close()


def main():
    days = build_days()
    for sub in ('cal_files', 'app_files'):
        os.makedirs(os.path.join(ASSETS, sub), exist_ok=True)
    for year in YEARS:
        path = os.path.join(ASSETS, 'cal_files', '%d.db' % year)
        if os.path.exists(path):
            os.remove(path)
        write_year(path, year, days)
    path = os.path.join(ASSETS, 'app_files', 'mmcal.db')
    if os.path.exists(path):
        os.remove(path)
    write_app(path)


if __name__ == '__main__':
    main()
