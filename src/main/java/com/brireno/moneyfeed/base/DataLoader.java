/*
 * Generic data-loading hooks typed by parameter P, data T and save result S; every default loads
 * or saves nothing, returning null, -1 or simply returning.
 */
package com.brireno.moneyfeed.base;

public class DataLoader<P,T,S> {

    public T loadDataFromMemory(P param){
        return null;
    }


    public T loadDataFromDB(P param){
        return null;
    }

    public T loadDataFromNetwork(P param) throws Throwable {
        return null;
    }


    public int getOperType(){
        return -1;
    }


    public void saveDataToMemory(T data){
        return ;
    }

    public void saveDataToDB(T data){
        return ;
    }


    public S saveDataToNetwork(T data) throws Throwable {
        return null;
    }

}
