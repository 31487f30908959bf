package com.melvadex.topelevens.ads;

/**
 * Ad placement codes from 1 to 10, each distinct so they can be compared by value.
 */
public class adsTypes {

    public static int comment = 1;      //پایین نظرات
    public static int event = 2;        //نتیجه زنده - تقاویم - کل موارد یک رویداد
    public static int news = 3;         //خبر
    public static int video = 4;        //ویدئو
    public static int table = 5;        //جدولها
    public static int list = 6;         //لیست ها
    public static int detail = 7;       //پایین های جزییات ایتم های یک لیست
    public static int detailTop = 8;    //بالایی های جزییات ایتم های یک لیست
    public static int listHeader = 9;   //بالایی های لیست ها
    public static int listFooter = 10;  //پایینی های لیست ها

}
