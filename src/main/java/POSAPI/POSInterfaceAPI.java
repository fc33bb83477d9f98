package POSAPI;

import selvilor.SearchPortInfo;

import java.io.File;

/** 
 * <p> Description:POS接口定义,超类 </p> 
 */
public class POSInterfaceAPI 
{
	//返回代码
	public final static int    ERR_PROCESSING      = 1001;//处理异常

	/**
	 * POSBluetoothAPI redeclares this and ERR_PROCESSING with the same values, so either class's
	 * names give the same number.
	 */
	public final static int    POS_SUCCESS         = 1000;//处理成功
	
	/**
	 * 1002 is also the value of POS_FAIL in POSBluetoothAPI.
	 */
	public final static int    ERR_PARAM           = 1002;//传递参数错误
	
	/**
	 * USB打开
	 * @param up USB端口
	 * @param down USB设备地址
	 * @return 状态码
	 */
	public int USBManagerOpen(int up, int down) {
		// Every default here returns 0, which matches none of the status codes above. A subclass
		// overrides only the transports it supports, and any call it does not override returns 0.
		return 0;
	};

	/**
	 * 读取数据
	 * @param up USB端口
	 * @param down USB设备地址
	 * @param bSize 读取数据字节数
	 * @param wait_ms 超时时间（毫秒）
	 * @return 大于0为读取字节数，否则读取失败
	 */
	public int ReadBuffer(byte[] msg, int up, int down, int bSize, int wait_ms) {
		return 0;
	};
	
	/**
	 * 打开串口
	 * @param com 串口名字
	 * @param baudrate 波特率 0～11
	 * @return 状态码
	 */
	public int OpenDevice(String com, int baudrate) {
		return 0;
	};
	
	/**
	 * 打开串口
	 * @param pf 串口文件句柄
	 * @param baudrate 波特率 0-11
	 * @return 状态码
	 */
	public int OpenDevice(File pf, int baudrate) {
		return 0;
	};

	/**
	 * 设置IP地址
	 * @param ip 设置的IP地址字符串
	 * @param eth 以太网端口 eth0...
	 * @return 状态码
	 */
	public int SetIpAddress(String ip, String eth) {
		return 0;
	};
	
	/**
	 * 设置GateWay
	 * @param ip GATE地址
	 * @param eth 以太网端口 eth0...
	 * @return 状态码
	 */
	public int SetGateWay(String ip, String eth) {
		return 0;
	};
	
	/**
	 * 设置子网掩码
	 * @param sub
	 * @param eth
	 * @return 状态码
	 */
	public int SetSubMask(String sub, String eth) {
		return 0;
	};
	
	/**
	 * 设置DNS
	 * @param gate
	 * @param eth
	 * @return
	 */
	public int SetDnsAddress(String gate, String eth) {
		return 0;
	};
	
	/**
	 * 设置时间
	 * @param data 日期（20160415）
	 * @param time 时间（064523）
	 * @return
	 */
	public int SetRawTime(String data, int time) {
		return 0;
	};
	
	/**
	 * 打开端口
	 * @return 状态码
	 */
	public int OpenDevice(int up, int down) {
		return 0;
	};
	
	/**
	 * Wifi端口搜索
	 * @param result 接收返回搜索结果集
	 * @param dwLength 接收返回端口数量
	 * @return
	 */
	public synchronized int WIFISearchPort(SearchPortInfo []result, int dwLength) {
		// Synchronized on the instance, so two searches on one object run one after the other.
		return 0;
	};
	
	/**
	 * 网口端口搜索
	 * @param result 接收返回搜索结果集
	 * @param dwLength 接收返回端口数量
	 * @return 
	 */
	public synchronized int NetSearchPort(SearchPortInfo []result, int dwLength) {
		return 0;
	};
	
	/**
	 * 打开端口
	 * @param path 端口路径
	 * @return 状态码
	 */
	public int OpenDevice(String path) {
		return 0;
	};
	
	/**
	 * 打开端口
	 * @return 状态码
	 */
	public int OpenDevice() {
		return 0;
	};
	
	/**
	 * USB打开
	 * @return 状态码
	 */
	public int USBManagerOpen() {
		return 0;
	};
	
	/**
	 * 关闭端口
	 * @return 状态码
	 */
	public int CloseDevice() {
		return 0;
	};
	
	/**
	 * 端口写数据
	 * @param cmd 写入的字节数组
	 * @param cmdLenth 写入数据的起始位置
	 * @param buffLen 写入数据字节数
	 * @param wait_ms 超时时间
	 * @return 返回大于0为写入数据字节数
	 */
	public int WriteBuffer(byte[] cmd ,int cmdLenth, int buffLen, int wait_ms) {
		return 0;
	};
	
	/**
	 * 端口读数据
	 * @param buffer 读取存放数据内存地址
	 * @param dwOffsetToRead 读取存放数据内存地址偏移量
	 * @param dwSizeToRead 读取数据长度
	 * @param dwMilliseconds 等待数据失望时间
	 * @return 返回大于0为读数据字节数
	 */
	public int ReadBuffer(byte[] buffer,int dwOffsetToRead, int dwSizeToRead,int dwMilliseconds) {
		// POSBluetoothAPI overrides this and always places data at index 0, whatever offset is
		// passed.
		return 0;
	};
	

	/**
	 * 指定结果读数据
	 * @param buffer 读取存放数据内存地址
	 * @param start 读取结果开始字符
	 * @param end 读取结果结束字符
	 * @return
	 */
	public int ReadBuffer(byte[] buffer, String start, String end) {
		return 0;
	};
	


}
