package com.ralvavan.niangaomama.micropage.component.month_age_ai;

import com.ralvavan.niangaomama.micropage.component.action_ai.MicroActionListBeanAI;

/** The "MonthAge" component: an AI goods list picked for the current baby's month age (same fields as actionListAI). */
public class MicroMonthAgeBeanAI extends MicroActionListBeanAI {
}
