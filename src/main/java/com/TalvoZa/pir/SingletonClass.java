/*
 * Holds the speed thresholds, the current vehicle speed and the last message time in one
 * process-wide instance, so every caller of getInstance reads and writes the same fields. The
 * values live only in memory and start at 160, 100, 0 and "00:00". The accessors are plain and
 * unsynchronized.
 */
package com.TalvoZa.pir;

public class SingletonClass
{

    /**
     * Built during class initialization, so getInstance never returns null.
     */
    private static final SingletonClass instance=new SingletonClass();
    double admin_top_speed=160;
    double admin_alert_speed=100;
    double current_vehicle_speed=0;
     String prev_message_time="00:00";

    private SingletonClass() {
    }

    public static SingletonClass getInstance() {
        return instance;
    }

    public void setTopSpeed(double speed) {
       this.admin_top_speed = speed;
    }
    public double getTopSpeed()
    {
        return admin_top_speed;
    }

    public void setAlertSpeed(double speed) {
        this.admin_alert_speed = speed;
    }
    public double getAlertSpeed()
    {
        return admin_alert_speed;
    }

    public void Set_Current_Vehicle_Speed(double spp)
    {
        this.current_vehicle_speed = spp;
    }
    public double get_Current_Vehicle_Speed()
    {
        return current_vehicle_speed;
    }

    public void Set_Message_Time(String tim)
    {
        this.prev_message_time = tim;
    }
    public String Get_Message_Time()
    {
        return prev_message_time;
    }
}
